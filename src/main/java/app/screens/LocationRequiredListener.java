/*
 * Handles the submit tap of SalesFragment's referral form. It takes a GPS reading and checks it
 * along with the two input fields, then sends the referral through Retrofit and passes the reply
 * on to SubmitCallback for the fragment.
 */
package app.screens;

import android.view.View;
import android.widget.Toast;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.utilites.GPSLocation;

import java.util.HashMap;

import app.api.DialogRetrofitCallback;
import app.api.LeadApiClient;
import app.api.ValueModelCallback;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import prefs.PrefsHelper;
import retrofit2.converter.gson.GsonConverterFactory;
import services.ServiceCreator;

/**
 * Reports what is missing, in the order GPS, then customer number, then name. When everything is
 * present it sends the referral (number, name, position, user id) as InfoPageFragment sends its form.
 */
public class LocationRequiredListener implements View.OnClickListener {

    public final SalesFragment fragment;

    public LocationRequiredListener(SalesFragment salesFragment) {
        fragment = salesFragment;

    }

    @Override
    public void onClick(View v) {
        // Stored on the fragment, so the coordinates sent below come from this tap's reading.
        fragment.gpsLocation = new GPSLocation(fragment.context);
        if (!fragment.gpsLocation.locationAvailable
                || app.poi.BlankFieldHelper.isBlank(fragment.customerNameInput)
                || app.poi.BlankFieldHelper.isBlank(fragment.customerNumberInput)) {
            // Read again before choosing a message; a position that became available since the
            // first read leads to the field checks instead.
            fragment.gpsLocation = new GPSLocation(fragment.context);
            if (!fragment.gpsLocation.locationAvailable) {
                fragment.gpsLocation.showGpsSettingsDialog(fragment.context);
            } else {
                if (app.poi.BlankFieldHelper.isBlank(fragment.customerNumberInput)) {
                    fragment.showMessage(fragment.getString(R.string.customer_number_required), Toast.LENGTH_LONG);
                } else if (app.poi.BlankFieldHelper.isBlank(fragment.customerNameInput)) {
                    fragment.showMessage(fragment.getString(R.string.customer_name_required), Toast.LENGTH_LONG);
                }
            }
        } else {
            // The loader is shown before the request is enqueued, and the call runs
            // asynchronously.
            AppHelper.showLoader(fragment.getActivity());
            HashMap<String, String> params = new HashMap<>();
            // Field text is sent exactly as the input holds it.
            params.put("client_mobile", fragment.customerNumberInput.getText().toString());
            params.put("client_name", fragment.customerNameInput.getText().toString());
            // Coordinates come from the latitude and longitude fields of the reading taken at the
            // start of this tap.
            params.put("latitude", String.valueOf(fragment.gpsLocation.latitude));
            params.put("longitude", String.valueOf(fragment.gpsLocation.longitude));
            params.put("user_id", "" + ((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getId());
            retrofit2.Retrofit.Builder builder = RetrofitBuilderProvider.newBuilder("https://sales.example/api/v1/acms/");
            // ServiceCreator builds a LeadService for the base URL with a Gson converter. submit
            // sends params with the "referral" argument, and the reply passes through
            // DialogRetrofitCallback and ValueModelCallback to SubmitCallback.
            ServiceCreator.create(builder.converterFactories(), GsonConverterFactory.create(), builder, LeadApiClient.LeadService.class).submit("referral", params)
                    .enqueue(new DialogRetrofitCallback(null, new ValueModelCallback(null, new SubmitCallback(fragment))));
        }

    }
}
