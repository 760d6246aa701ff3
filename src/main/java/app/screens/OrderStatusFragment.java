/*
 * Shows the state of a submitted order and runs the requests that follow from it. The pending view
 * is drawn first. The check button asks the server for the order's status by id, and the static
 * show methods switch in the accepted or rejected view. Accepting runs submitFiveG, which uses
 * saved flags to choose between a 5G subscription request, a fiber subscription or write-off
 * payment path, and the 4G request in submitFourG. The order model and id live in static fields
 * set by newInstance, so the static helpers can reach them with only a fragment reference. Most
 * requests first open a non-cancelable loading dialog stored in the shared AppHelper fields, and
 * ResponseCallback closes it through those same fields.
 */
package app.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.CreateSubscrptiionModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.api.GeneralAcmCallback;
import app.api.ApiClient;
import app.api.RetrofitCallback;
import app.api.FourGSubscriptionHandler;
import app.api.SalesApi;
import app.api.StatusCheckHandler;
import app.api.ConfigCallback;
import app.callbacks.AccountCreatedCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import builders.RetrofitBuilderProvider;
import app.poi.AppHelper;
import prefs.PrefsHelper;
import services.ServiceCreator;

import java.util.HashMap;

/**
 * Most views are public fields so that the static methods below, which take the fragment as a
 * parameter, can change their visibility, colour and text.
 */
public class OrderStatusFragment extends Fragment  {

    /**
     * Inflated layout returned from onCreateView; every view lookup in this class goes through it.
     */
    public View rootView;

    /**
     * Shared by every instance and by the static methods. newInstance sets it, and onCreateView
     * refills it from the arguments only when it is null, so when both are set the static value is
     * the one used.
     */
    public static SubmitDataModel submitData;
    /**
     * Order id used as the path segment of the status check and as the id field of the
     * account-created and WhatsApp resend requests; it is filled the same way as submitData.
     */
    public static String orderId;

    /**
     * Views switched between the pending, accepted and rejected layouts by showPendingStatus,
     * showAcceptedStatus and showRejectedStatus.
     */
    public TextView statusText ;
    public RelativeLayout statusColorLayout ;
    public RelativeLayout checkStatusButton ;
    public RelativeLayout successButton ;
    public RelativeLayout exitButton ;
    public RelativeLayout resendCodeButton;
    public RelativeLayout changePackageButton;
    public RelativeLayout resendCodePendingButton;
    /**
     * After any of the three show methods runs, exactly one of rejectButtons, pendingButtons and
     * successButton is visible.
     */
    public LinearLayout rejectButtons ;
    public LinearLayout pendingButtons ;
    public LinearLayout resendLayout ;
    public RelativeLayout headerLayout ;
    public ImageView timeImage ;


    /**
     * Filled by updateAcmCompleted: otp and acmId come from saved preferences, incidentNumber
     * comes from submitData, and all three are then sent in its request.
     */
    public String otp , acmId , incidentNumber ;

    /**
     * Obtained in onCreateView from the host activity.
     */
    public FirebaseAnalytics analytics ;

    /**
     * Opens the status of the order just sent: the model and the order id are kept in the static
     * fields that the buttons of this screen read.
     */
    public static OrderStatusFragment newInstance(SubmitDataModel model, String id) {
        // The static fields are set before the fragment exists, so any code reading them sees this
        // order from now on, including older instances still alive.
        submitData = model;
        orderId = id;
        OrderStatusFragment fragment = new OrderStatusFragment();
        // The same values also go into the arguments bundle, so onCreateView can restore them when
        // the static fields are null, for example after the process was restarted and statics were
        // reset.
        Bundle args = new Bundle();
        // putSerializable takes a Serializable, so SubmitDataModel must implement it for this line
        // to compile.
        args.putSerializable("submitData", model);
        args.putString("orderId", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the screen in a fixed order: restore order data, inflate, analytics and screen log,
     * look up views, draw the pending state, then attach click handlers. showPendingStatus must
     * run after every view lookup, because it writes to those fields and a null one would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no bundle was set, so when the static
        // field is empty this fragment must have been made through newInstance or given the same
        // keys.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        if (orderId == null) orderId = requireArguments().getString("orderId");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_appointment_status_, container, false);

        analytics = FirebaseAnalytics.getInstance(getActivity());

        // Logging the screen visit is best effort; any exception is swallowed so the screen still
        // opens.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity() , "order_status_screen");
        } catch (Exception ignored) {
        }

        ((MainActivity) getActivity()).updateSteps(0 , 8 , "");


        // check status button
        checkStatusButton = rootView.findViewById(R.id.checkStatus);
        headerLayout = rootView.findViewById(R.id.header);
        timeImage = rootView.findViewById(R.id.timeImg);
        statusColorLayout = rootView.findViewById(R.id.orderStatusColor);

        // This button and resendCodePending both send the WhatsApp resend request, while the
        // resendCode button below goes through the customer approval request instead.
        rootView.findViewById(R.id.resendBtn).setOnClickListener(v->{
            resendConfirmation(this);
        });
        successButton = rootView.findViewById(R.id.successBtn);
        exitButton = rootView.findViewById(R.id.exitBtn);
        resendCodeButton = rootView.findViewById(R.id.resendCode);
        changePackageButton = rootView.findViewById(R.id.changePackage);

        // Resend button shown in the pending state; it calls the same resendConfirmation as the
        // resendBtn view above.
        resendCodePendingButton = rootView.findViewById(R.id.resendCodePending);

        statusText = rootView.findViewById(R.id.orderStatusSTxt);

        // Groups looked up once here and later toggled as whole blocks rather than button by
        // button.
        rejectButtons = rootView.findViewById(R.id.recjectBtns);
        pendingButtons = rootView.findViewById(R.id.pendingBtns);
        resendLayout = rootView.findViewById(R.id.llReSend);



        // Every new view starts pending; the accepted or rejected view only appears when
        // showAcceptedStatus or showRejectedStatus is called for this fragment.
        showPendingStatus();

        checkStatusButton.setOnClickListener(v->{
            // Passes the current activity, which updateAcmStatus uses to inflate its loading view,
            // so the fragment must still be attached when the button is tapped.
            updateAcmStatus(submitData , getActivity());
        });


        //restart the current activity as a new task
        exitButton.setOnClickListener(v->{
            // makeRestartActivityTask starts the same activity component as the root of a new task
            // and clears the existing task, which discards the whole order flow back stack.
            Intent mStartActivity = Intent.makeRestartActivityTask(getActivity().getIntent().getComponent());
            startActivity(mStartActivity);


        });

        //resend code
        resendCodeButton.setOnClickListener(v->{
            // Same loading dialog setup as the other requests: the dialog and its indicator are
            // stored in the shared AppHelper fields, replacing any earlier ones, so whichever
            // callback finishes this request can close it.
            Activity activity = getActivity();
            // Inflated with no parent because it becomes the dialog's content view; the lint
            // warning about a null root is suppressed for that reason.
            @SuppressLint("InflateParams") View _view = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setView(_view);
            AppHelper.loadingDialog = alertDialogBuilder.create();
            // A transparent window background leaves only the inflated loading layout visible.
            AppHelper.loadingDialog.getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so the back key does not close it; it stays until code dismisses it
            // through AppHelper.loadingDialog.
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            // show loading view
            SalesApi salesApi = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
            // Asks again for the customer's approval with the full order model; the result goes to
            // ApprovalCallback, which is given this fragment.
            salesApi.requestCustomerApproval(getActivity(), submitData , new ApprovalCallback(this));

        });

        resendCodePendingButton.setOnClickListener(v->{
            resendConfirmation(this);
        });

        //change package
        changePackageButton.setOnClickListener(v->{
            // Opens the package list with the same order model under the homeObj key, so the
            // package screen starts from this order's data.
            Fragment fragment = new PackagesFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("homeObj",submitData);
            fragment.setArguments(bundle);
            ((MainActivity) getActivity()).openFragment( fragment , getActivity().getResources().getString(R.string.app_name));

        });

        return rootView;
    }

    /**
     * Shows the waiting state: resend row, clock image and header visible, with only the pending
     * button group shown. Only Resources.NotFoundException is caught, so a null view field or a
     * detached fragment, for which getActivity() returns null, still throws to the caller.
     */
    public final void showPendingStatus(){
        try{
            resendLayout.setVisibility(View.VISIBLE);
            timeImage.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            rejectButtons.setVisibility(View.GONE);
            successButton.setVisibility(View.GONE);
            pendingButtons.setVisibility(View.VISIBLE);
            statusColorLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.pending_order));
            statusText.setText(getActivity().getResources().getString(R.string.peding_order));
        }catch (Resources.NotFoundException ex){
            ex.printStackTrace();
        }

    }

    /**
     * Fetches the order's current status: opens the loading dialog, builds a Retrofit service with
     * Gson conversion, and enqueues a call on the path made from "acms/" and the static orderId.
     * The call runs asynchronously and this method returns at once. The response goes through
     * RetrofitCallback to StatusCheckHandler, which is given the SalesApi and ApprovalCallback2
     * for this fragment.
     */
    private void updateAcmStatus(SubmitDataModel submitData, Activity activity ){
        Activity _activity = activity;
        @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
        alertDialogBuilder.setView(_view);
        AppHelper.loadingDialog = alertDialogBuilder.create();
        AppHelper.loadingDialog.getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        // show loading view
        AppHelper.loadingIndicator.show();

        SalesApi salesApi = new SalesApi();

        // The id comes from the static field, not from the model passed in.
        String id= orderId;

        ApprovalCallback2 callback = new ApprovalCallback2(this);

        String path = app.poi.ConcatHelper.concat("acms/", id);
        // The parameter map sent with the path is empty, so the order is identified only by the id
        // in the path.
        HashMap<String, String> params = new HashMap<>();
        ApiClient apiClient = new ApiClient();
        // The handler chain is built before the request, so the callback already holds this
        // fragment when the response arrives.
        StatusCheckHandler handler = new StatusCheckHandler(salesApi, callback);
        retrofit2.Retrofit.Builder retrofitBuilder = RetrofitBuilderProvider.newBuilder("https://orders.example/api/v1/");
        // The HTTP client comes from ApiClient for this same path, and the Gson factory created
        // next converts the response body.
        retrofitBuilder.client(apiClient.createHttpClient(path));
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        ((ApiClient.AcmService) ServiceCreator.create(retrofitBuilder.converterFactories(), converterFactory, retrofitBuilder,
                ApiClient.AcmService.class)).send(path, params).enqueue(new RetrofitCallback(apiClient, handler));
    }

    /**
     * Result handler for submitFourG. Both methods first close the shared loading dialog, then
     * show either a warning, an error, or the success flow. It holds the fragment so it can reach
     * its activity and resources.
     */
    private static class ResponseCallback implements app.callback.ResponseCallback {
        final OrderStatusFragment fragment;
        ResponseCallback(final OrderStatusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(final String errorMessage){
            // Closing is wrapped because the shared dialog may already be null after an earlier
            // close; the resulting exception is ignored and the alert below is still shown.
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()){
                    AppHelper.loadingDialog.dismiss();
                    // Cleared after dismissing, so a later close through this field throws inside
                    // a try like this one and is ignored rather than acting on a stale dialog.
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }

            // requireActivity throws IllegalStateException if the fragment was detached before the
            // response arrived.
            Activity activity = fragment.requireActivity();
            // The warning shows the error string resource as its title, with the Arabic confirm
            // label set below.
            SweetAlertDialog dialog = app.poi.ScreenHelper.alertDialog(activity, SweetAlertDialog.WARNING_TYPE,
                    fragment.getResources().getString(R.string.error), false);
            dialog.setConfirmText("موافق");
            // The button may not exist yet, so its label is set only when it is found;
            // setConfirmText above gives the same label either way.
            Button btn = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
            if (btn != null) {
                btn.setText("موافق");
            }
            app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
        }

        @Override
        public void onSuccess(Object response, String message){
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()){
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            // The response must be a CreateSubscrptiionModel; any other type throws
            // ClassCastException, which is not caught here.
            CreateSubscrptiionModel model = (CreateSubscrptiionModel) response;
            // Success means an error code whose string form is exactly "0". For example, code 0
            // shows the new number and reports completion, while code 5 or the text "00" shows the
            // server's error description.
            if (model.geteRRORCODE().toString().equals("0")){
                // The success dialog is shown first, then updateAcmCompleted opens its own loading
                // dialog and reports the MSISDN as the completed number.
                showSuccessDialog(fragment, model);
                updateAcmCompleted(fragment , model.getMSISDN());
            } else {
                Activity activity = fragment.requireActivity();
                SweetAlertDialog dialog = app.poi.ScreenHelper
                        .alertDialog(activity, SweetAlertDialog.ERROR_TYPE, model.geteRRORDESC() + "", false);
                dialog.setConfirmText("موافق");
                Button btn = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (btn != null) {
                    btn.setText("موافق");
                }
                app.poi.SweetAlertHelper.showStyled(dialog, dialog, activity);
            }
        }
    }

    /**
     * Sends the 4G subscription request built from the static order model. Most fields are read in
     * their own try block, so a getter or conversion that throws drops only that key, or puts a
     * fallback where the catch does so, and the request is still sent with whatever was collected.
     * The result goes through FourGSubscriptionHandler to ResponseCallback, which closes the
     * loading dialog opened at the top.
     */
    public final void submitFourG(){

        // requireActivity throws if the fragment is detached, before any dialog opens.
        Activity _activity = requireActivity();
        @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
        alertDialogBuilder.setView(_view);
        AppHelper.loadingDialog = alertDialogBuilder.create();
        AppHelper.loadingDialog.getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        // show loading view
        AppHelper.loadingIndicator.show();

        SalesApi salesApi = new SalesApi();

        FragmentActivity activity = requireActivity();
        // Reads the static model, so the data sent is whatever newInstance or onCreateView last
        // stored there.
        SubmitDataModel data = submitData;

        ResponseCallback callback = new ResponseCallback(this);

        // Raw HashMap, so values of any type from the model can go in unchanged, and null values
        // are accepted without throwing.
        HashMap params = new HashMap<>();
        try {
            // Both a null flag and a failure while reading it send "false".
            if (data.getIs_business() == null) {
                params.put("IS_BUSINESS", "false");
            } else {
                params.put("IS_BUSINESS", data.getIs_business().toString());
            }
        } catch (Exception e) {
            params.put("IS_BUSINESS", "false");
        }
        // These five reads share one try block. If getRefcursor() returns null, AREA_CODE is
        // already in the map, but SPEED, other_notes, COMMITMENT, FREE_MONTHS and EXTENDER are all
        // left out.
        try {
            if (data.getAREA_CODE() == null) {
                params.put("AREA_CODE", "");
            } else {
                params.put("AREA_CODE", data.getAREA_CODE());
            }
            if (data.getRefcursor().getSpeed() == null) {
                params.put("SPEED", "");
                params.put("other_notes", "");
            } else {
                // other_notes carries the same speed value as SPEED.
                params.put("SPEED", data.getRefcursor().getSpeed());
                params.put("other_notes", data.getRefcursor().getSpeed());
            }
            if (data.getRefcursor().getCommitment() == null) {
                params.put("COMMITMENT", "");
            } else {
                // Prefixing "" converts the value to its string form, for example a commitment of
                // 12 is sent as "12".
                params.put("COMMITMENT", "" + data.getRefcursor().getCommitment());
            }
            if (data.getRefcursor().getFreeMonths() == null) {
                params.put("FREE_MONTHS", "");
            } else {
                params.put("FREE_MONTHS", "" + data.getRefcursor().getFreeMonths());
            }
            if (data.getRefcursor().getExtender() == null) {
                params.put("EXTENDER", "");
            } else {
                params.put("EXTENDER", "" + data.getRefcursor().getExtender());
            }
        } catch (Exception ignored) {
        }
        try {
            // Fixed values: every request from this method carries LANGUAGE "ar" and VERSION
            // android_6.
            params.put("LANGUAGE", "ar");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("VERSION", "android_6");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppHelper appHelper = new AppHelper();
            // A number starting with 0 loses that digit before the prefix, for example 0791234567
            // becomes 962791234567, and a number already starting with 962 passes unchanged. An
            // empty number stays empty, and a null one throws, so CONTACT_NUMBER is left out. The
            // result is encrypted with the settings key before it is put.
            String contactNumber = data.getContactNumber();
            // local numbers starting with 0 get the 962 country code
            params.put("CONTACT_NUMBER",
                    appHelper.encryptWithSettingsKey(contactNumber.length() != 0 && contactNumber.charAt(0) == '0'
                    ? "962" + contactNumber.substring(1, contactNumber.length()) : contactNumber, activity));
        } catch (Exception ignored) {
        }
        try {
            // The dealer id is the id of the LoginModel saved under Login, encrypted with the
            // settings key; if no login is stored, the exception is ignored and DEALER_ID is
            // absent.
            params.put("DEALER_ID",
                    new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getId(), activity));
        } catch (Exception ignored) {
        }
        try {
            // The name parts are put as returned; a null name is stored as a null value, since put
            // does not throw for it.
            params.put("F_NAME", data.getFirstname());
        } catch (Exception ignored) {
        }
        try {
            params.put("S_NAME", data.getSecname());
        } catch (Exception ignored) {
        }
        try {
            params.put("T_NAME", data.getThirdname());
        } catch (Exception ignored) {
        }
        try {
            params.put("L_NAME", data.getLastname());
        } catch (Exception ignored) {
        }
        try {
            // ADDRESS is the street name as text; a null street name throws on toString, and the
            // catch sends "" instead.
            params.put("ADDRESS", data.getStreetName().toString());
        } catch (Exception e) {
            params.put("ADDRESS", "");
        }
        try {
            // The national id is encrypted the same way as the phone numbers; any failure leaves
            // NID out.
            params.put("NID", new AppHelper().encryptWithSettingsKey(data.getNational(), activity));
        } catch (Exception ignored) {
        }
        try {
            // Leaves PACKAGE_CODE out when getRefcursor() is null.
            params.put("PACKAGE_CODE", data.getRefcursor().getPackageCode());
        } catch (Exception ignored) {
        }
        try {
            AppHelper appHelper = new AppHelper();
            // Same 962 rewrite and encryption as CONTACT_NUMBER, for example 0771112222 becomes
            // 962771112222; a null number prints a trace and leaves the key out.
            String altContactNumber = data.getALTContactNumber();
            params.put("ALT_CONTACT_NUMBER",
                    appHelper.encryptWithSettingsKey(altContactNumber.length() != 0 && altContactNumber.charAt(0) == '0'
                    ? "962" + altContactNumber.substring(1, altContactNumber.length()) : altContactNumber, activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("EMAIL", data.getEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Null and failure both send an empty appointment date; the id below follows the same
            // rule.
            if (data.getAppoinmentDate() == null) {
                params.put("APPOINTMENT_DATE", "");
            } else {
                params.put("APPOINTMENT_DATE", data.getAppoinmentDate());
            }
        } catch (Exception e) {
            params.put("APPOINTMENT_DATE", "");
        }
        try {
            if (data.getAppoinmentDateID() == null) {
                params.put("APPOINTMENT_ID", "");
            } else {
                params.put("APPOINTMENT_ID", data.getAppoinmentDateID());
            }
        } catch (Exception e) {
            params.put("APPOINTMENT_ID", "");
        }
        try {
            if (data.getSALE_TYPE() == null) {
                params.put("SALE_TYPE", "");
            } else {
                params.put("SALE_TYPE", data.getSALE_TYPE());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getRefcursor().getPackageTotalAmount() == null) {
                params.put("PAYMENT_AMOUNT", "");
            } else {
                params.put("PAYMENT_AMOUNT", data.getRefcursor().getPackageTotalAmount());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getRefcursor().getPromFlag() == null) {
                params.put("PROMO_FLAG", "");
            } else {
                params.put("PROMO_FLAG", data.getRefcursor().getPromFlag());
            }
        } catch (Exception ignored) {
        }
        // This check sits outside any try block. A null or empty TDD number sends PROMO_MSISDN
        // as "".
        if (data.getTDDNumber() != null && !data.getTDDNumber().equals("")) {
            params.put("PROMO_MSISDN", data.getTDDNumber().toString());
        } else {
            params.put("PROMO_MSISDN", "");
        }
        try {
            // Always empty; only the write-off amount comes from the model.
            params.put("PAY_WRITEOFF_ID", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("PAY_WRITEOFF_AMOUNT", data.getWriteOffAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These three, and X_LAN and Y_LAN below, are put without a try block. HashMap accepts
        // null values, so only a throwing getter would end the method here, before the request is
        // sent.
        params.put("BIRTHDATE", data.getDOB());
        params.put("GENDER", data.getGender());
        params.put("BUILDING_NUMBER", data.getBuildingNumber());
        try {
            if (data.getStreetName() == null) {
                params.put("STREET_NAME", "");
            } else {
                params.put("STREET_NAME", data.getStreetName());
            }
        } catch (Exception ignored) {
        }
        try {
            // A null parcel code is sent as "".
            if (data.getParcelCOde() == null) {
                params.put("PARCEL_CODE", "");
            } else {
                params.put("PARCEL_CODE", data.getParcelCOde());
            }
        } catch (Exception ignored) {
        }
        // X_LAN gets the latitude and Y_LAN the longitude.
        params.put("X_LAN", data.getUserlat());
        params.put("Y_LAN", data.getUserlong());
        try {
            // Only a throwing getter gives the "" fallback; a null area is put as a null value.
            params.put("AREA", data.getArea());
        } catch (Exception e) {
            params.put("AREA", "");
        }
        try {
            params.put("COVERAGE_TYPE", data.getCovargeType());
        } catch (Exception e) {
            params.put("COVERAGE_TYPE", "");
        }
        try {
            // A failure here prints a trace and leaves GOVERNORATE out; there is no fallback
            // value.
            params.put("GOVERNORATE", data.getGOVERNORATE());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data.getCITY() == null) {
                params.put("CITY", "");
            } else {
                params.put("CITY", data.getCITY());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getPAYMENT_METHOD() == null) {
                params.put("PAYMENT_METHOD", "");
            } else {
                params.put("PAYMENT_METHOD", data.getPAYMENT_METHOD());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getID_TYPE_1() == null) {
                params.put("ID_TYPE_1", "");
            } else {
                params.put("ID_TYPE_1", data.getID_TYPE_1());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getID_TYPE_2() == null) {
                params.put("ID_TYPE_2", "");
            } else {
                params.put("ID_TYPE_2", data.getID_TYPE_2());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getID_1() == null) {
                params.put("ID_1", "");
            } else {
                params.put("ID_1", data.getID_1());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getID_2() == null) {
                params.put("ID_2", "");
            } else {
                params.put("ID_2", data.getID_2());
            }
        } catch (Exception ignored) {
        }
        try {
            // MF_TYPE repeats the payment method value, so a method value of 2 is sent as 2 under
            // both PAYMENT_METHOD and MF_TYPE.
            if (data.getPAYMENT_METHOD() == null) {
                params.put("MF_TYPE", "");
            } else {
                params.put("MF_TYPE", data.getPAYMENT_METHOD());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getCONN_FEES_TYPE_FLAG() == null) {
                params.put("CONNECTION_FEES_TYPE", "");
            } else {
                params.put("CONNECTION_FEES_TYPE", data.getCONN_FEES_TYPE_FLAG());
            }
        } catch (Exception ignored) {
        }
        try {
            // The model's DEPOSIT flag is sent under the DEPOSITE_FEES_TYPE key, spelled as it
            // stands.
            if (data.getDEPOSIT_FEES_TYPE_FLAG() == null) {
                params.put("DEPOSITE_FEES_TYPE", "");
            } else {
                params.put("DEPOSITE_FEES_TYPE", data.getDEPOSIT_FEES_TYPE_FLAG());
            }
        } catch (Exception ignored) {
        }
        try {
            params.put("NAT_CODE", data.getNAT_CODE());
        } catch (Exception e) {
            params.put("NAT_CODE", "");
        }
        try {
            // IMAGE_ID is the incident number from the model, or "" when that is null.
            if (data.getIncident_number() == null) {
                params.put("IMAGE_ID", "");
            } else {
                params.put("IMAGE_ID", data.getIncident_number());
            }
        } catch (Exception ignored) {
        }
        try {
            if (data.getLEAD_ID() == null) {
                params.put("LEAD_ID", "");
            } else {
                params.put("LEAD_ID", data.getLEAD_ID());
            }
        } catch (Exception ignored) {
        }
        try {
            // DEVICE_SERIAL is sent only when the package's with-device flag is Y or y. A null
            // flag throws, the trace is printed, and the key is left out.
            if (data.getRefcursor().getWithDevice().equalsIgnoreCase("Y")) {
                params.put("DEVICE_SERIAL", data.getDeviceSerial());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            params.put("SIM_SERIAL", data.getSimSerial());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // TYPE_4G is always empty; submitFiveG sends TYPE_5G the same way.
            params.put("TYPE_4G", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts the map to the 4G create endpoint; FourGSubscriptionHandler is given the SalesApi
        // and ResponseCallback for this fragment.
        new ApiClient().sendApiRequest("api/ACM/UsaleCreate4GSubscription", params,
                new FourGSubscriptionHandler(salesApi, callback));

    }

    /**
     * Chooses one submission by saved preference flags, checked in order IS_ALLOW_5G, then IS_UFA,
     * then IS_ALLOW_4G, each defaulting to false. For example, with 5G false, UFA true and 4G
     * true, only the UFA branch runs. With all three false, nothing is sent and no dialog opens.
     */
    public final void submitFiveG() {
        if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false)) {
            Activity _activity = requireActivity();
            @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
            alertDialogBuilder.setView(_view);
            AppHelper.loadingDialog = alertDialogBuilder.create();
            AppHelper.loadingDialog.getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();

            // Unlike submitFourG, the indicator is handed to FormHelper here instead of being
            // shown directly.
            SalesApi salesApi = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);

            FragmentActivity activity = requireActivity();
            SubmitDataModel data = submitData;

            // The result goes to CreateSubscriptionCallback, not to ResponseCallback.
            CreateSubscriptionCallback callback = new CreateSubscriptionCallback(this);

            // The keys below match submitFourG one for one, with TYPE_5G in place of TYPE_4G. The
            // two lists are built separately, so a key changed in one is not changed in the other.
            HashMap params = new HashMap<>();
            try {
                if (data.getIs_business() == null) {
                    params.put("IS_BUSINESS", "false");
                } else {
                    params.put("IS_BUSINESS", data.getIs_business().toString());
                }
            } catch (Exception e) {
                params.put("IS_BUSINESS", "false");
            }
            // As in submitFourG, a null getRefcursor() keeps AREA_CODE but drops the five package
            // fields that follow.
            try {
                if (data.getAREA_CODE() == null) {
                    params.put("AREA_CODE", "");
                } else {
                    params.put("AREA_CODE", data.getAREA_CODE());
                }
                if (data.getRefcursor().getSpeed() == null) {
                    params.put("SPEED", "");
                    params.put("other_notes", "");
                } else {
                    params.put("SPEED", data.getRefcursor().getSpeed());
                    params.put("other_notes", data.getRefcursor().getSpeed());
                }
                if (data.getRefcursor().getCommitment() == null) {
                    params.put("COMMITMENT", "");
                } else {
                    params.put("COMMITMENT", "" + data.getRefcursor().getCommitment());
                }
                if (data.getRefcursor().getFreeMonths() == null) {
                    params.put("FREE_MONTHS", "");
                } else {
                    params.put("FREE_MONTHS", "" + data.getRefcursor().getFreeMonths());
                }
                if (data.getRefcursor().getExtender() == null) {
                    params.put("EXTENDER", "");
                } else {
                    params.put("EXTENDER", "" + data.getRefcursor().getExtender());
                }
            } catch (Exception ignored) {
            }
            try {
                params.put("LANGUAGE", "ar");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                params.put("VERSION", "android_6");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AppHelper appHelper = new AppHelper();
                // Same 962 rewrite as in submitFourG: 0791234567 becomes 962791234567 before
                // encryption.
                String contactNumber = data.getContactNumber();
                // local numbers starting with 0 get the 962 country code
                params.put("CONTACT_NUMBER",
                        appHelper.encryptWithSettingsKey(contactNumber.length() != 0 && contactNumber.charAt(0) == '0'
                        ? "962" + contactNumber.substring(1, contactNumber.length()) : contactNumber, activity));
            } catch (Exception ignored) {
            }
            try {
                params.put("DEALER_ID",
                        new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getId(), activity));
            } catch (Exception ignored) {
            }
            try {
                params.put("F_NAME", data.getFirstname());
            } catch (Exception ignored) {
            }
            try {
                params.put("S_NAME", data.getSecname());
            } catch (Exception ignored) {
            }
            try {
                params.put("T_NAME", data.getThirdname());
            } catch (Exception ignored) {
            }
            try {
                params.put("L_NAME", data.getLastname());
            } catch (Exception ignored) {
            }
            try {
                params.put("ADDRESS", data.getStreetName().toString());
            } catch (Exception e) {
                params.put("ADDRESS", "");
            }
            try {
                params.put("NID", new AppHelper().encryptWithSettingsKey(data.getNational(), activity));
            } catch (Exception ignored) {
            }
            try {
                params.put("PACKAGE_CODE", data.getRefcursor().getPackageCode());
            } catch (Exception ignored) {
            }
            try {
                AppHelper appHelper = new AppHelper();
                String altContactNumber = data.getALTContactNumber();
                params.put("ALT_CONTACT_NUMBER",
                        appHelper.encryptWithSettingsKey(altContactNumber.length() != 0 && altContactNumber.charAt(0) == '0'
                        ? "962" + altContactNumber.substring(1, altContactNumber.length()) : altContactNumber,
                        activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                params.put("EMAIL", data.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (data.getAppoinmentDate() == null) {
                    params.put("APPOINTMENT_DATE", "");
                } else {
                    params.put("APPOINTMENT_DATE", data.getAppoinmentDate());
                }
            } catch (Exception e) {
                params.put("APPOINTMENT_DATE", "");
            }
            try {
                if (data.getAppoinmentDateID() == null) {
                    params.put("APPOINTMENT_ID", "");
                } else {
                    params.put("APPOINTMENT_ID", data.getAppoinmentDateID());
                }
            } catch (Exception e) {
                params.put("APPOINTMENT_ID", "");
            }
            try {
                if (data.getSALE_TYPE() == null) {
                    params.put("SALE_TYPE", "");
                } else {
                    params.put("SALE_TYPE", data.getSALE_TYPE());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getRefcursor().getPackageTotalAmount() == null) {
                    params.put("PAYMENT_AMOUNT", "");
                } else {
                    params.put("PAYMENT_AMOUNT", data.getRefcursor().getPackageTotalAmount());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getRefcursor().getPromFlag() == null) {
                    params.put("PROMO_FLAG", "");
                } else {
                    params.put("PROMO_FLAG", data.getRefcursor().getPromFlag());
                }
            } catch (Exception ignored) {
            }
            if (data.getTDDNumber() != null && !data.getTDDNumber().equals("")) {
                params.put("PROMO_MSISDN", data.getTDDNumber().toString());
            } else {
                params.put("PROMO_MSISDN", "");
            }
            try {
                params.put("PAY_WRITEOFF_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                params.put("PAY_WRITEOFF_AMOUNT", data.getWriteOffAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No try block, so only a throwing getter stops the request; null values are put as
            // they are.
            params.put("BIRTHDATE", data.getDOB());
            params.put("GENDER", data.getGender());
            params.put("BUILDING_NUMBER", data.getBuildingNumber());
            try {
                if (data.getStreetName() == null) {
                    params.put("STREET_NAME", "");
                } else {
                    params.put("STREET_NAME", data.getStreetName());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getParcelCOde() == null) {
                    params.put("PARCEL_CODE", "");
                } else {
                    params.put("PARCEL_CODE", data.getParcelCOde());
                }
            } catch (Exception ignored) {
            }
            params.put("X_LAN", data.getUserlat());
            params.put("Y_LAN", data.getUserlong());
            try {
                params.put("AREA", data.getArea());
            } catch (Exception e) {
                params.put("AREA", "");
            }
            try {
                params.put("COVERAGE_TYPE", data.getCovargeType());
            } catch (Exception e) {
                params.put("COVERAGE_TYPE", "");
            }
            try {
                params.put("GOVERNORATE", data.getGOVERNORATE());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (data.getCITY() == null) {
                    params.put("CITY", "");
                } else {
                    params.put("CITY", data.getCITY());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getPAYMENT_METHOD() == null) {
                    params.put("PAYMENT_METHOD", "");
                } else {
                    params.put("PAYMENT_METHOD", data.getPAYMENT_METHOD());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getID_TYPE_1() == null) {
                    params.put("ID_TYPE_1", "");
                } else {
                    params.put("ID_TYPE_1", data.getID_TYPE_1());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getID_TYPE_2() == null) {
                    params.put("ID_TYPE_2", "");
                } else {
                    params.put("ID_TYPE_2", data.getID_TYPE_2());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getID_1() == null) {
                    params.put("ID_1", "");
                } else {
                    params.put("ID_1", data.getID_1());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getID_2() == null) {
                    params.put("ID_2", "");
                } else {
                    params.put("ID_2", data.getID_2());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getPAYMENT_METHOD() == null) {
                    params.put("MF_TYPE", "");
                } else {
                    params.put("MF_TYPE", data.getPAYMENT_METHOD());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getCONN_FEES_TYPE_FLAG() == null) {
                    params.put("CONNECTION_FEES_TYPE", "");
                } else {
                    params.put("CONNECTION_FEES_TYPE", data.getCONN_FEES_TYPE_FLAG());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getDEPOSIT_FEES_TYPE_FLAG() == null) {
                    params.put("DEPOSITE_FEES_TYPE", "");
                } else {
                    params.put("DEPOSITE_FEES_TYPE", data.getDEPOSIT_FEES_TYPE_FLAG());
                }
            } catch (Exception ignored) {
            }
            try {
                params.put("NAT_CODE", data.getNAT_CODE());
            } catch (Exception e) {
                params.put("NAT_CODE", "");
            }
            try {
                if (data.getIncident_number() == null) {
                    params.put("IMAGE_ID", "");
                } else {
                    params.put("IMAGE_ID", data.getIncident_number());
                }
            } catch (Exception ignored) {
            }
            try {
                if (data.getLEAD_ID() == null) {
                    params.put("LEAD_ID", "");
                } else {
                    params.put("LEAD_ID", data.getLEAD_ID());
                }
            } catch (Exception ignored) {
            }
            try {
                // DEVICE_SERIAL is added only for packages whose with-device flag is Y, ignoring
                // case.
                if (data.getRefcursor().getWithDevice().equalsIgnoreCase("Y")) {
                    params.put("DEVICE_SERIAL", data.getDeviceSerial());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                params.put("SIM_SERIAL", data.getSimSerial());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                params.put("TYPE_5G", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Same handler class as the 4G request, but with the 5G endpoint and
            // CreateSubscriptionCallback.
            new ApiClient().sendApiRequest("api/ACM/UsaleCreate5GSubscription", params,
                    new FourGSubscriptionHandler(salesApi, callback));
        } else if (PrefsHelper.getBoolean(requireActivity(), "IS_UFA", false)) {
            // The submission is logged first; a logging failure prints a trace and the
            // subscription still goes ahead.
            try {
                SalesApi _salesApi = new SalesApi();
                _salesApi.logSubmission(getActivity() , submitData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Chooses by the write-off amount string. Exactly "0" creates the fiber subscription
            // directly, while any other value, such as "25" or "0.0", creates a write-off payment
            // instead. The comparison is outside a try, so a null amount throws to the caller.
            if (submitData.getWriteOffAmount().equals("0")) {
                Activity _activity = getActivity();
                @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
                alertDialogBuilder.setView(_view);
                AppHelper.loadingDialog = alertDialogBuilder.create();
                AppHelper.loadingDialog.getWindow()
                        .setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();

                SalesApi _salesApi = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
                // The fiber subscription gets the whole order model and an empty string as its
                // third argument; SubscriptionResultCallback receives the result.
                _salesApi.createFiberSubscription(getActivity(), submitData, "",new SubscriptionResultCallback(this));
            } else {
                Activity _activity = getActivity();
                @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
                alertDialogBuilder.setView(_view);
                AppHelper.loadingDialog = alertDialogBuilder.create();
                AppHelper.loadingDialog.getWindow()
                        .setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();

                SalesApi salesApi = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);

                FragmentActivity activity = getActivity();
                SubmitDataModel data = submitData;
                PaymentResultCallback callback = new PaymentResultCallback(this);
                // The map starts from ParamsHelper.pairs with LANGUAGE and VERSION. The account id
                // and the logged-in user's id are encrypted with the settings key, while AMOUNT
                // and TYPE are sent as stored.
                HashMap params = app.poi.ParamsHelper.pairs("LANGUAGE", "ar", "VERSION",
                        "android_6");
                // These puts have no try block, so a missing saved login or account id failure
                // makes the method throw before the request is sent.
                params.put("ACCOUNT_ID", new AppHelper().encryptWithSettingsKey(data.getWriteOffAccountID(), activity));
                params.put("USER_NAME",
                        new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getId(), activity));
                params.put("AMOUNT", data.getWriteOffAmount());
                params.put("TYPE", data.getWriteOffStatus());
                // ConfigCallback is given the SalesApi and PaymentResultCallback to handle the
                // payment response.
                new ApiClient().sendApiRequest("api/ACM/CreateWriteOffPayment", params,
                        new ConfigCallback(salesApi, callback));
            }
        } else if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_4G", false)) {
            // Falls back to the 4G request, which opens its own loading dialog.
            submitFourG();
        }
    }

    /**
     * Reports the order as completed with the new number. It opens the loading dialog, copies the
     * saved OTP, the ACM id and the model's incident number into the fragment's fields, then sends
     * them with msisdn to acms/update-acm-completed. GeneralAcmCallback is given the SalesApi and
     * GeneralResponseCallback for the reply.
     */
    public static void updateAcmCompleted(OrderStatusFragment fragment, String msisdn){
        Activity _activity = fragment.getActivity();
        @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
        alertDialogBuilder.setView(_view);
        AppHelper.loadingDialog = alertDialogBuilder.create();
        AppHelper.loadingDialog.getWindow()
                .setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        // show loading view
        AppHelper.loadingIndicator.show();

        // The "" defaults mean a missing OTP or ACM id is still sent, as an empty value.
        fragment.otp = PrefsHelper.getString(fragment.requireActivity(), "OTP", "");
        fragment.acmId = PrefsHelper.getString(fragment.requireActivity(), "ACM_ID", "");
        // Read from the static model, so submitData must be set; a null model throws here, after
        // the dialog is already showing.
        fragment.incidentNumber = submitData.getIncident_number();

        SalesApi salesApi = new SalesApi();

        GeneralResponseCallback callback = new GeneralResponseCallback(fragment);

        // msisdn is sent as sequence_id here and passed again to clientWithParams under crm_id,
        // next to the incident number as image_id.
        HashMap params = app.poi.ParamsHelper.pairs("id", fragment.acmId, "sequence_id", msisdn);
        params.put("otp", fragment.otp);
        app.poi.ScreenHelper.clientWithParams(params, "crm_id", msisdn, "image_id", fragment.incidentNumber)
                .sendAcmRequest("acms/update-acm-completed", params, new GeneralAcmCallback(salesApi, callback));
    }

    /**
     * Closes the order's lead when the model has a non-empty lead id, using the saved login id as
     * the user. Every failure, such as a null model or no saved login, is swallowed, and then
     * nothing is sent.
     */
    public static void notifyLead(OrderStatusFragment fragment) {
        try {
            // toString() lets a lead id of any type be tested for emptiness; an id whose text is
            // empty is skipped.
            if (submitData.getLEAD_ID() != null && !submitData.getLEAD_ID().toString().equals("")){
                app.api.LeadRequests leadApi = new app.api.LeadRequests();

                String userId = ((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getId().toString();
                String lead_id = submitData.getLEAD_ID().toString();
                LeadErrorCallback callback = new LeadErrorCallback(fragment);

                // LeadErrorCallback, given the fragment, receives the lead request's result.
                leadApi.closeLead(userId, lead_id, callback);

            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Shows the Arabic success text followed by the new number. A null MSISDN and the literal text
     * "null" both become "", so the text then ends right after the prefix. HomeNavigationListener,
     * given the fragment, is passed to the dialog.
     */
    public static void showSuccessDialog(OrderStatusFragment fragment, CreateSubscrptiionModel data) {
        String message = data.getMSISDN();
        if (message == null) { message = ""; }
        if (message.equals("null")){ message = ""; }
        String msg = "تمت العملية بنجاح الرقم هو ";
        new AppHelper().showMessageDialog(fragment.requireActivity(),
                app.poi.ConcatHelper.concat(msg, message),
                new HomeNavigationListener(fragment) ,2);
    }

    /**
     * Tells the server that the account exists for the static order id. No loading dialog is
     * opened, any failure while building or sending is swallowed, and AccountCreatedCallback
     * receives the fragment.
     */
    public static void updateAccountCreated(OrderStatusFragment fragment)
    {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", orderId);

            ApiClient postRequest = new ApiClient();
            postRequest.sendAcmRequest("acms/update-account-created", params, new AccountCreatedCallback(fragment));
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the server to resend the order confirmation through WhatsApp for the static order id.
     * The whole method is one try block, so a detached fragment, whose getActivity() is null,
     * skips the request silently.
     */
    public static void resendConfirmation(OrderStatusFragment fragment) {
        try {
            Activity _activity = fragment.getActivity();
            @SuppressLint("InflateParams") View _view = _activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = _view.findViewById(R.id.avi);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_activity);
            alertDialogBuilder.setView(_view);
            AppHelper.loadingDialog = alertDialogBuilder.create();
            AppHelper.loadingDialog.getWindow()
                    .setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            // show loading view
            AppHelper.loadingIndicator.show();

            HashMap<String, String> params = new HashMap<>();
            params.put("id", orderId);
            // Both resend buttons reach this method, so both send the same action value.
            params.put("action", "whatsapp");

            // WhatsAppSentCallback is passed straight to sendAcmRequest as its callback, holding
            // the fragment.
            WhatsAppSentCallback callback = new WhatsAppSentCallback(fragment);

            ApiClient postRequest = new ApiClient();
            postRequest.sendAcmRequest("acms/resend-confirmation", params, callback);
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches to the accepted state, then starts the subscription submission through submitFiveG,
     * so each call submits again. Any exception, from the view changes or from the whole
     * submission path, for example a null write-off amount, is printed and swallowed.
     */
    public static void showAcceptedStatus(OrderStatusFragment fragment) {
        try {
            // INVISIBLE keeps the clock image's space in the layout, unlike the views set to GONE.
            fragment.timeImage.setVisibility(View.INVISIBLE);
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.resendLayout.setVisibility(View.GONE);
            fragment.rejectButtons.setVisibility(View.GONE);
            fragment.successButton.setVisibility(View.VISIBLE);
            fragment.pendingButtons.setVisibility(View.GONE);
            fragment.statusColorLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.accept_order));
            // The text and colour are set before submitFiveG runs, so the accepted state shows
            // even if the submission then fails.
            fragment.statusText.setText(fragment.getActivity().getResources().getString(R.string.accept_order));

            //send subscription data
            fragment.submitFiveG();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the rejected state with only the reject buttons visible; no request is sent. It has no
     * try block, so a null view field or a detached fragment throws to the caller.
     */
    public static void showRejectedStatus(OrderStatusFragment fragment) {
        fragment.timeImage.setVisibility(View.INVISIBLE);
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.resendLayout.setVisibility(View.GONE);
        fragment.rejectButtons.setVisibility(View.VISIBLE);
        fragment.successButton.setVisibility(View.GONE);
        fragment.pendingButtons.setVisibility(View.GONE);
        fragment.statusColorLayout.setBackgroundColor(fragment.getActivity().getResources().getColor(R.color.reject_order));
        fragment.statusText.setText(fragment.getActivity().getResources().getString(R.string.reject_order));
    }
}
