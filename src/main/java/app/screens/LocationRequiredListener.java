package app.screens;

import android.view.View;
import android.widget.Toast;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.utilites.GPSLocation;

/**
 * Only reports what is missing, in the order GPS, then customer number, then name. When everything
 * is present it does nothing.
 */
public class LocationRequiredListener implements View.OnClickListener {

    public final SalesFragment fragment;

    public LocationRequiredListener(SalesFragment salesFragment) {
        fragment = salesFragment;

    }

    @Override
    public void onClick(View v) {
        fragment.gpsLocation = new GPSLocation(fragment.context);
        if (!fragment.gpsLocation.locationAvailable
                || com.google.firebase.database.m_2.d(fragment.customerNameInput)
                || com.google.firebase.database.m_2.d(fragment.customerNumberInput)) {
            // Location is read again before choosing the message, so GPS that became available in
            // the meantime skips the settings dialog.
            fragment.gpsLocation = new GPSLocation(fragment.context);
            if (!fragment.gpsLocation.locationAvailable) {
                fragment.gpsLocation.showGpsSettingsDialog(fragment.context);
            } else {
                // Number is checked before name, so only one message appears even if both are
                // empty.
                if (com.google.firebase.database.m_2.d(fragment.customerNumberInput)) {
                    fragment.showMessage(fragment.getString(R.string.customer_number_required), Toast.LENGTH_LONG);
                } else if (com.google.firebase.database.m_2.d(fragment.customerNameInput)) {
                    fragment.showMessage(fragment.getString(R.string.customer_name_required), Toast.LENGTH_LONG);
                }
            }
        }

    }
}
