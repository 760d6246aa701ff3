/*
 * Starts the sales order flow with a nationality choice. It restores the SubmitDataModel, logs the
 * screen, sets step one in MainActivity and fetches an image id, which is stored on the model as
 * its incident number. Either button marks the order as non-business, passes the same model to the
 * next screen's static field and swaps that screen in. Because the model sits in static fields,
 * changes made on any of these screens are seen on the others.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.ImageIdRequester;
import app.api.SalesApi;
import app.api.RetrofitCallback;
import app.callback.ResponseCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import builders.RetrofitBuilderProvider;
import app.model.StringDataResponse;
import app.poi.AppHelper;
import services.ServiceCreator;
import prefs.PrefsHelper;
import retrofit2.Retrofit;

public class SalesOrderFragment extends Fragment {
    public RelativeLayout jordanianButton;
    public RelativeLayout nonJordanianButton;
    public View rootView;
    /**
     * Static, so every instance and the later screens that receive it share one model object, and
     * it outlives the fragment.
     */
    public static SubmitDataModel submitData;

    /**
     * The model goes into the static field, and into the fragment arguments that refill it when
     * the fragment is rebuilt without it. Each call replaces it for all instances.
     */
    public static SalesOrderFragment newInstance(SubmitDataModel model) {
        SalesOrderFragment fragment = new SalesOrderFragment();
        SalesOrderFragment.submitData = model;
        Bundle args = new Bundle();
        args.putSerializable("submitData", model);
        fragment.setArguments(args);
        return (fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The static copy wins. The Serializable argument refills it only when the static field is
        // null.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        rootView = inflater.inflate(R.layout.fragment_select_nationality,container,false);
        // Failures in logging, the step update (for example, when the activity is not a
        // MainActivity) or the request are swallowed. An early failure also skips the later calls,
        // including requestImageId.
        try {
            AppHelper helper = new AppHelper();
            helper.logToDatabase(getActivity(),"select_nationally_screen");
            ((MainActivity) getActivity()).updateSteps(0, 0, getResources().getString(R.string.step1));
            requestImageId();
        }catch (Exception e){

        }
        jordanianButton = (RelativeLayout) rootView.findViewById(R.id.jordanian);
        nonJordanianButton = (RelativeLayout) rootView.findViewById(R.id.nonJordainan);


        // The non-Jordanian button is hidden only when the saved login's AllowTracking is exactly
        // "N". Any exception while reading it leaves the button visible.
        try{
            LoginModel model = (LoginModel) PrefsHelper.getObject(getActivity(), "Login", LoginModel.class);
            if (model.getAllowTracking().equals("N")){
                nonJordanianButton.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }

        jordanianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons set is_business to the string "false" and hand over the same model
                // object, so later screens edit this instance.
                submitData.setIs_business("false");
                JordanianScanFragment fragment = new JordanianScanFragment();
                JordanianScanFragment.submitData = submitData;
                ((MainActivity)getActivity()).replaceFragment(fragment,getActivity().getResources().getString(R.string.customer_info));
            }
        });

        nonJordanianButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData.setIs_business("false");
                NonJordanCustomerFragment fragment = new NonJordanCustomerFragment();
                NonJordanCustomerFragment.submitModel = submitData;
                ((MainActivity)getActivity()).replaceFragment(fragment,getActivity().getResources().getString(R.string.customer_info));
            }
        });
        return rootView;
    }

    /**
     * Sends the get-image-id request with an empty parameter map. The callback closes the shared
     * loading dialog and, on status code "200", writes the returned data into the model's incident
     * number.
     */
    public final void requestImageId() {
        SalesApi salesApi = new SalesApi();
        requireActivity();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(String errorMsg) {
                // On error, the alert with the Cairo font is shown first and the loading dialog is
                // closed after it. An exception while building the alert skips the close as well.
                try {
                    SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.ERROR_TYPE);
                    pDialog.setTitleText("حدث خطأ يرجى المحاولة لاحقا");
                    pDialog.setCancelable(false);
                    pDialog.show();
                    TextView txt = (TextView) pDialog.findViewById(R.id.title_text);
                    TextView text = (TextView) pDialog.findViewById(R.id.content_text);
                    Typeface t = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/Cairo-Regular.ttf");
                    txt.setTypeface(t);
                    text.setTypeface(t);
                    Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
                    Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
                    confirmBtn.setTypeface(t);
                    cancelBtn.setTypeface(t);



                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e){
                    }

                } catch (Exception e){
                }
            }

            @Override
            public void onSuccess(Object result, String restName) {

                // The loading dialog is closed first on success, so it goes away whatever the
                // reply holds.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception e){
                }



                try {

                    // Any status code other than the string "200", such as "500", shows the same
                    // error alert and leaves incident_number unchanged.
                    StringDataResponse stringDataResponse = (StringDataResponse) result;

                    if (stringDataResponse.getStatusCode().equals("200")) {
                        submitData.setIncident_number(stringDataResponse.getData());
                    }else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("حدث خطأ يرجى المحاولة لاحقا");
                        pDialog.setCancelable(false);
                        pDialog.show();
                        TextView txt = (TextView)pDialog.findViewById(R.id.title_text);
                        TextView text = (TextView)pDialog.findViewById(R.id.content_text);
                        Typeface t = Typeface.createFromAsset(requireActivity().getAssets(),"fonts/Cairo-Regular.ttf");
                        txt.setTypeface(t);
                        text.setTypeface(t);
                        Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
                        Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
                        confirmBtn.setTypeface(t);
                        cancelBtn.setTypeface(t);

                    }



                } catch (Exception e) {
                    // A failed cast or a null status code lands here and shows the error alert.
                    // The repeated close below throws and is ignored once loadingDialog has
                    // already been set to null.
                    try {
                        SweetAlertDialog pDialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.ERROR_TYPE);
                        pDialog.setTitleText("حدث خطأ يرجى المحاولة لاحقا");
                        pDialog.setCancelable(false);
                        pDialog.show();
                        TextView txt = (TextView)pDialog.findViewById(R.id.title_text);
                        TextView text = (TextView)pDialog.findViewById(R.id.content_text);
                        Typeface t = Typeface.createFromAsset(requireActivity().getAssets(),"fonts/Cairo-Regular.ttf");
                        txt.setTypeface(t);
                        text.setTypeface(t);
                        Button confirmBtn = (Button) pDialog.findViewById(R.id.confirm_button);
                        Button cancelBtn = (Button) pDialog.findViewById(R.id.cancel_button);
                        confirmBtn.setTypeface(t);
                        cancelBtn.setTypeface(t);



                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e1){
                        }
                    } catch (Exception e1){
                    }

                }
            }
        };

        HashMap<String, String> hashMap=new HashMap<>();

        ApiClient apiClient=new ApiClient();
        ImageIdRequester imageIdRequester=new ImageIdRequester( salesApi, callback);
        // The base URL given to the builder is replaced on the next line by the one ApiClient
        // builds for this endpoint.
        Retrofit.Builder retrofit= RetrofitBuilderProvider.newBuilder("https://sales.telecom.example/api/v1/");
        retrofit.baseUrl(apiClient.buildSalesUrl("acms/get-image-id"));
        GsonConverterFactory requestOptions = GsonConverterFactory.create();
        ApiClient.ApiService apiService = ServiceCreator.create(
                retrofit.converterFactories(),
                requestOptions,
                retrofit,
                ApiClient.ApiService.class
        );
        // The request is asynchronous, so the incident number is set only when the callback runs,
        // which can be after a nationality button has already been pressed.
        apiService.requestWithParams("acms/get-image-id",hashMap).enqueue(new RetrofitCallback( apiClient, imageIdRequester));

    }

}
