/*
 * Asks the user a yes/no question and routes both answers through proceedWithLocation, which
 * creates a new GPSLocation on each click and checks whether a location is available. With a
 * location, "yes" opens SubscriptionChoiceFragment, while "no" first writes the latitude and
 * longitude into InfoPageFragment's static fields and then opens InfoPageFragment. Without a
 * location, either answer shows the GPS settings dialog instead. The host must be a MainActivity,
 * because navigation goes through its openFragment method.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.utilites.GPSLocation;

public class JoinMirefenFragment extends Fragment implements View.OnClickListener {

    public RelativeLayout yesButton;

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public JoinMirefenFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.join_mirefen, container, false);
        // The yes button is kept in a field, while the no button is local; both get this fragment
        // as their click listener.
        yesButton = (RelativeLayout) view.findViewById(R.id.yes);
        RelativeLayout noButton = (RelativeLayout) view.findViewById(R.id.no);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        return view;
    }

    /**
     * The fragment must be attached to a MainActivity, otherwise the cast in either navigation
     * branch throws ClassCastException.
     */
    public final void proceedWithLocation(boolean yesSelected) {
        // Check location
        GPSLocation gpsLocation = new GPSLocation(getActivity());
        boolean locationAvailable = gpsLocation.locationAvailable;

        if (locationAvailable && yesSelected) {
            // Location is available and "yes" was chosen: proceed to SubscriptionChoiceFragment
            ((MainActivity) getActivity())
                    .openFragment(new SubscriptionChoiceFragment(), getActivity().getResources()
                            .getString(R.string.app_name));
        } else if (locationAvailable && !yesSelected) {
            // Location is available and "no" was chosen: store the coordinates and proceed to InfoPageFragment
            MainActivity mainActivity = (MainActivity) getActivity();
            // The coordinates go into static fields shared with InfoPageFragment before it is
            // opened, and they stay set after this fragment is gone.
            InfoPageFragment.latitude = gpsLocation.getLatitude();
            InfoPageFragment.longitude = gpsLocation.getLongitude();
            if (InfoPageFragment.instance == null) {
                InfoPageFragment.instance = new InfoPageFragment();
            }
            mainActivity.openFragment(new InfoPageFragment(), getActivity().getResources()
                    .getString(R.string.app_name));
        } else {
            // Else, notify user to enable location settings
            gpsLocation.showGpsSettingsDialog(getActivity());
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than yes or no fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.yes:
                proceedWithLocation(true);
                break;
            case R.id.no:
                proceedWithLocation(false);
                break;
        }
    }
}
