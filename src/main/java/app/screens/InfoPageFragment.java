/*
 * Collects six text fields for a lead and submits them together with the static coordinates and
 * the logged-in user's id. The fragment is its own click listener for the submit layout. If any
 * field is blank, it shows a warning and sends nothing. Otherwise it shows AppHelper's shared
 * non-cancelable loading dialog and enqueues the submit call, whose result goes to SubmitCallback
 * wrapped in ValueModelCallback and DialogRetrofitCallback. The coordinates start at 0, so unless
 * other code sets them first, "0.0" is sent for both.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import app.api.DialogRetrofitCallback;
import app.api.LeadApiClient;
import app.api.ValueModelCallback;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import retrofit2.converter.gson.GsonConverterFactory;
import prefs.PrefsHelper;
import services.ServiceCreator;

public class InfoPageFragment extends Fragment implements View.OnClickListener {
    public RelativeLayout submitLayout;
    public EditText cityInput,
            streetInput,
            buildingInput,
            homeInput,
            customerInput,
            notesInput;

    /**
     * Static, so other code can set them before the user submits. They are read at click time and
     * sent through String.valueOf; for example, 0 becomes "0.0" and 31.95 becomes "31.95".
     */
    public static double latitude = 0,longitude = 0 ;


    public static InfoPageFragment instance = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.info_page, container, false);
        submitLayout = rootView.findViewById(R.id.relSubmit);
        cityInput = rootView.findViewById(R.id.cityTv);
        streetInput = rootView.findViewById(R.id.streetTv);
        buildingInput = rootView.findViewById(R.id.buildNumberTv);
        homeInput = rootView.findViewById(R.id.homeNumberTv);
        customerInput = rootView.findViewById(R.id.customerNumberTv);
        notesInput = rootView.findViewById(R.id.infoTv);

        submitLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // All six fields are required, and BlankFieldHelper decides what counts as blank. A single
        // blank field blocks the whole submit.
        if (app.poi.BlankFieldHelper.isBlank(cityInput) || app.poi.BlankFieldHelper.isBlank(streetInput) || app.poi.BlankFieldHelper.isBlank(buildingInput)
                || app.poi.BlankFieldHelper.isBlank(homeInput) || app.poi.BlankFieldHelper.isBlank(customerInput) || app.poi.BlankFieldHelper.isBlank(notesInput) ) {
            FragmentActivity activity = getActivity();
            SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE, "جميع الحقول مطلوبه", false);
            dialog.setConfirmText("موافق");
            Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (confirmButton != null) {
                confirmButton.setText("موافق");
            }
            dialog.show();

            // Runs after show(), so the dialog's title, content and both buttons exist when the
            // Cairo typeface is applied.
            final Typeface typeface = FontUtils.applyFont(activity,"fonts/Cairo-Regular.ttf",(TextView) dialog.findViewById(R.id.title_text),(TextView) dialog.findViewById(R.id.content_text));
            Button confirm = (Button) dialog.findViewById(R.id.confirm_button);
            Button cancel = (Button) dialog.findViewById(R.id.cancel_button);
            confirm.setTypeface(typeface);
            cancel.setTypeface(typeface);
        } else {

            Activity activity = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view1 = inflater.inflate(R.layout.new_animation_layout, null);
            // The indicator and dialog are kept in AppHelper's static fields so that code outside
            // this fragment can hide and dismiss them once the request ends.
            AppHelper.loadingIndicator = (AVLoadingIndicatorView) view1.findViewById(R.id.avi);
            builder.setView(view1);
            AppHelper.loadingDialog = builder.create();
            // The transparent window background leaves only the inflated animation visible.
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

            // The user cannot dismiss the loading dialog; only code that dismisses it removes it.
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            AppHelper.loadingIndicator.show();

            LeadApiClient requestHandler = new LeadApiClient();
            FragmentActivity fragmentActivity = getActivity();
            String city = cityInput.getText().toString();
            String street = streetInput.getText().toString();
            String building = buildingInput.getText().toString();
            String home = homeInput.getText().toString();
            String customerNumber = customerInput.getText().toString();
            String notes = notesInput.getText().toString();
            double lat = latitude;
            double lng = longitude;
            SubmitCallback submitCallback = new SubmitCallback(this);

            // The keys are the field names the server receives. ParamsHelper.pairs starts the map
            // with city and street, and the remaining fields are added below.
            HashMap params = app.poi.ParamsHelper.pairs("city", city, "street", street);
            params.put("building_number", building);
            params.put("apartment_number", home);
            params.put("client_mobile", customerNumber);
            params.put("notes", notes);
            params.put("latitude", String.valueOf(lat));
            params.put("longitude", String.valueOf(lng));
            // The "" + prefix makes the id a String, which becomes "null" if the id is null.
            params.put("user_id", "" + ((LoginModel) PrefsHelper.getObject(fragmentActivity, "Login", LoginModel.class)).getId());

            LeadApiClient apiClient = new LeadApiClient();
            ValueModelCallback valueCallback = new ValueModelCallback(requestHandler, submitCallback);
            // The submit service is built anew on each valid click: a builder for the leads
            // endpoint, a LeadApiClient HTTP client and Gson conversion through ServiceCreator.
            retrofit2.Retrofit.Builder retrofitBuilder = RetrofitBuilderProvider.newBuilder("https://sales.example/api/v1/acms/");
            retrofitBuilder.client(new LeadApiClient().createClient());
            GsonConverterFactory converter = GsonConverterFactory.create();
            ((LeadApiClient.LeadService) ServiceCreator.create(retrofitBuilder.converterFactories(), converter, retrofitBuilder, LeadApiClient.LeadService.class)).submit("not-interesting", params).enqueue(new DialogRetrofitCallback(apiClient, valueCallback));
        }
    }

}
