package app.base;

import android.content.Context;
import android.widget.Toast;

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

    /** Shows the message as a toast for the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public void showMessage(String message, int length) {
        Toast.makeText(context, message, length).show();
    }
}
