package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.utilites.GPSLocation;

/** A screen of the main activity that knows its context and the device's location. */
public class BaseFragment extends Fragment {

    public Context context;
    public GPSLocation gpsLocation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        gpsLocation = new GPSLocation(context);
    }
}
