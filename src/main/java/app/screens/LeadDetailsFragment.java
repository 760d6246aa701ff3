/*
 * Shows one lead fetched from the leads service. The user can call the customer, reveal the hidden
 * numbers, mark the lead unavailable, confirm a visit, or pick a status from a dialog.
 * onCreateView wires the buttons and then calls loadLeadDetails, which requests the lead for the
 * static leadId and the logged-in user. On success it fills the labels, decides whether the
 * numbers are visible, and then fetches the status options that updateCheckedList places into the
 * dialog list. The static AppHelper loadingDialog and loadingIndicator are shared: each request
 * here replaces them before showing them, and the response handlers hide and clear them.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import adapters.ActionAdapter;
import app.api.DialogRetrofitCallback;
import app.api.ItemArrayCallback2;
import app.api.LeadApiClient;
import app.api.LeadDetailsRequest;
import app.api.LeadStatusRequest;
import app.model.ItemActionListener;
import app.model.LeadRecord;
import app.model.LeadStatusOption;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import app.callback.ResponseCallback;
import app.dialogs.LeadActionDialog;
import app.dialogs.LeadStatusDialog;
import retrofit2.converter.gson.GsonConverterFactory;
import prefs.PrefsHelper;
import services.ServiceCreator;

import java.util.HashMap;

public class LeadDetailsFragment extends Fragment implements ItemActionListener {
    /**
     * Must be set by the caller before the view is created, because loadLeadDetails reads it to
     * request the lead. Being static, one value is shared by every instance.
     */
    public static String leadId = "";

    /**
     * Stored by the success response of loadLeadDetails and read by the dial, unavailable and
     * confirm-visit handlers, so those depend on a lead having loaded.
     */
    public LeadRecord lead;

    public TextView packageNameView;
    public TextView contactNumberView;
    public TextView customerNameView;
    public TextView dateAssignView;
    public TextView confirmButtonView;
    public TextView mobileNumberView;
    public TextView alternativeMobileView;
    public RelativeLayout callButton;
    public RelativeLayout actionButton;
    public RecyclerView actionsList;
    public View rootView;
    public RelativeLayout notAvailableButton;
    public RelativeLayout confirmVisitButton;
    public RelativeLayout mainButton;
    public LinearLayout contentLayout;
    /**
     * Status options passed to ActionAdapter when the action dialog is built; null until
     * updateCheckedList stores them.
     */
    public LeadStatusOption[] actions;
    /**
     * Last option tapped in the action dialog list, written by onActionClick.
     */
    public LeadStatusOption selectedAction = new LeadStatusOption();
    public LinearLayout msisdnHiddenLayout;
    public LinearLayout msisdnVisibleLayout;
    public LeadActionDialog leadActionDialog;
    public LeadStatusDialog leadStatusDialog;
    /**
     * This fragment itself, passed to each ActionAdapter built here.
     */
    public ItemActionListener actionListener = this;

    public String pendingText = "";
    public androidx.appcompat.app.AlertDialog actionDialog = null;
    public TextView statusView;
    public TextView noteView;
    public TextView extraView;

    /**
     * Shows the activity's static cancel button again after onResume hid it. If the button is not
     * available, the exception is printed and destruction continues.
     */
    @Override
    public void onDestroy() {
        try {
            MainActivity.cancelButton.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Hides MainActivity's static cancel button each time this screen becomes active.
     */
    @Override
    public void onResume() {
        try {
            MainActivity.cancelButton.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_lead_details, container, false);
        packageNameView = rootView.findViewById(R.id.packageName);
        contactNumberView = rootView.findViewById(R.id.contact_namber);
        customerNameView = rootView.findViewById(R.id.customername);
        dateAssignView = rootView.findViewById(R.id.dateAsign);
        confirmButtonView = rootView.findViewById(R.id.confirmBtn);
        mobileNumberView = rootView.findViewById(R.id.mobileNumer);
        alternativeMobileView = rootView.findViewById(R.id.alternative_mob_number);
        callButton = rootView.findViewById(R.id.call);
        actionButton = rootView.findViewById(R.id.action);

        notAvailableButton = rootView.findViewById(R.id.notAvialbe);
        confirmVisitButton = rootView.findViewById(R.id.confirmVisit);
        msisdnHiddenLayout = rootView.findViewById(R.id.msisdnNotAppear);
        msisdnVisibleLayout = rootView.findViewById(R.id.msisdnAppear);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm action goes to MsisdnLookupDialogListener, which is given both this
                // fragment and the dialog.
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), 3);
                sweetAlertDialog.setTitleText("تنبيه");
                sweetAlertDialog.setContentText("عند عرض رقم الهاتف سيتم تسجيل هذه العملية ك عملية بيع موجه");

                sweetAlertDialog.setConfirmText("استمرار");
                // The confirm button may not exist yet, so it is relabelled only when found;
                // setConfirmText above sets the same label either way.
                Button confirmBtn = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmBtn != null) {
                    confirmBtn.setText("استمرار");
                }
                sweetAlertDialog.setCancelText("إلغاء");
                sweetAlertDialog.setConfirmClickListener(new MsisdnLookupDialogListener(LeadDetailsFragment.this, sweetAlertDialog));
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.show();
                // Fonts are applied after show() so the title, content and button views can be
                // found. The typeface returned by FontUtils is reused for both buttons.
                Typeface typeFace = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                Button confirm_button = sweetAlertDialog.findViewById(R.id.confirm_button);
                Button cancel_button = sweetAlertDialog.findViewById(R.id.cancel_button);
                confirm_button.setTypeface(typeFace);
                cancel_button.setTypeface(typeFace);

            }
        });
        notAvailableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh non-cancelable loader and stores it in AppHelper's static fields,
                // replacing any earlier one, before the request starts.
                FragmentActivity activity = getActivity();
                AlertDialog.Builder progressDialog = new AlertDialog.Builder(activity);
                LayoutInflater customInflater = activity.getLayoutInflater();
                View newAnimationLayout = customInflater.inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = newAnimationLayout.findViewById(R.id.avi);
                progressDialog.setView(newAnimationLayout); // this is set the view from XML inside AlertDialog
                AppHelper.loadingDialog = progressDialog.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();
                app.api.LeadRequests apiHelper = new app.api.LeadRequests();
                // The user id comes from the Login object saved in preferences, so a login must
                // already have been stored.
                LoginModel result = (LoginModel) PrefsHelper.getObject(getActivity(), "Login", LoginModel.class);
                String userId = result.getId();
                // Uses the loaded lead's id; this local shadows the static leadId field.
                String leadId = LeadDetailsFragment.this.lead.getLeadId();
                SubmitOrderCallback callback = new SubmitOrderCallback(LeadDetailsFragment.this);

                // The body carries ufa_user, lead_id and source set to mobile. The
                // leads/cancellead reply goes through ItemArrayCallback2 into the
                // SubmitOrderCallback that holds this fragment.
                com.google.gson.JsonObject passengerObjs = app.poi.JsonPairHelper.pairs("ufa_user", userId, "lead_id", leadId);
                passengerObjs.addProperty("source", "mobile");
                new LeadApiClient().sendJsonRequest("leads/cancellead", passengerObjs, new ItemArrayCallback2(apiHelper, callback));
            }
        });

        mobileNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each step has its own try, so when the number is missing the ACTION_DIAL intent
                // is still started, just without data. ACTION_DIAL only fills the dialer and
                // places no call.
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_DIAL);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    intent.setData(Uri.parse("tel:" + lead.getMsisdn().toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        alternativeMobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the main number, using the lead's alternative number.
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_DIAL);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    intent.setData(Uri.parse("tel:" + lead.getAlternative_mob_number().toString()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Returns when the fragment is detached, since the dialog needs an activity
                // context.
                if (activity == null) {
                    return;
                }

                try {
                    View customView = LayoutInflater.from(activity)
                            .inflate(R.layout.lead_select_action_dialog, null);
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder =
                            new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.MyCustomThemeDialog);

                    dialogBuilder.setView(customView);

                    // actionsList is assigned only here, so updateCheckedList can reach it only
                    // after this dialog has been built at least once.
                    actionsList = customView.findViewById(R.id.actionsList);

                    // Going by id, the view action gets LeadStatusClickListener and
                    // customerDecline gets RejectLeadClickListener; each is given this fragment.
                    RelativeLayout customerRejectButton = customView.findViewById(R.id.action);
                    RelativeLayout saveLeadButton = customView.findViewById(R.id.customerDecline);

                    customerRejectButton.setOnClickListener(new LeadStatusClickListener(LeadDetailsFragment.this, activity));
                    saveLeadButton.setOnClickListener(new RejectLeadClickListener(LeadDetailsFragment.this));

                    actionsList.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The adapter receives whatever actions holds now, which is null if the status
                    // list has not arrived yet.
                    ActionAdapter adapter = new ActionAdapter(getActivity(), actions, actionsList, actionListener);

                    actionsList.setAdapter(adapter);

                    // The dialog is kept in the public actionDialog field. Any failure while
                    // building it is swallowed, and then no dialog appears.
                    actionDialog = dialogBuilder.create();
                    if (actionDialog.isShowing()) {
                        actionDialog.dismiss();
                    }
                    actionDialog.show();

                } catch (Exception ex) {
                    // ignore
                }
            }
        });

        confirmVisitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmVisit(LeadDetailsFragment.this);
            }
        });

        loadLeadDetails();

        return rootView;
    }

    /**
     * Starts a new sale for the loaded lead. A fresh SubmitDataModel gets the device's ANDROID_ID,
     * isNewSale set to true and the lead id, and then SalesOrderFragment is opened through
     * MainActivity. The id is concatenated with an empty string, so a null id becomes the text
     * null, and a failure reading it leaves the device id unset.
     */
    public static void confirmVisit(LeadDetailsFragment fragment) {
        SubmitDataModel submitDataModel = new SubmitDataModel();
        try {
            submitDataModel.setDevice_id(Settings.Secure.getString(fragment.getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID) + "");
        } catch (Exception ex) {
        }
        submitDataModel.setIsNewSale(true);
        submitDataModel.setLEAD_ID(fragment.lead.getLeadId());
        ((MainActivity) fragment.getActivity()).openFragment(SalesOrderFragment.newInstance(submitDataModel), fragment.getResources().getString(R.string.app_name));
    }

    /**
     * Shows both number rows and hides the placeholder layout; the reverse is set inline in
     * loadLeadDetails.
     */
    public static void showMsisdnVisible(LeadDetailsFragment fragment) {
        fragment.msisdnHiddenLayout.setVisibility(View.GONE);
        fragment.msisdnVisibleLayout.setVisibility(View.VISIBLE);
        fragment.mobileNumberView.setVisibility(View.VISIBLE);
        fragment.alternativeMobileView.setVisibility(View.VISIBLE);

    }

    public final void loadLeadDetails() {
        // Replaces the shared loader in AppHelper before the request, so the response handlers
        // below close this one.
        Activity activity = getActivity();
        AlertDialog.Builder progressDialog = new AlertDialog.Builder(activity);
        LayoutInflater customInflater = activity.getLayoutInflater();
        View newAnimationLayout = customInflater.inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = newAnimationLayout.findViewById(R.id.avi);
        progressDialog.setView(newAnimationLayout); // this is set the view from XML inside AlertDialog
        AppHelper.loadingDialog = progressDialog.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        app.api.LeadRequests apiHelper = new app.api.LeadRequests();
        FragmentActivity activity2 = getActivity();
        // Read once at call time, so later changes to the static field do not affect this request.
        String leadId = LeadDetailsFragment.leadId;
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onError(String message) {
                //close progress dialogs if it was visible
                try {
                    // On error the loader is hidden, dismissed and cleared, and then this screen
                    // is popped, so a failed lookup returns to the previous screen.
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }
                try {
                    getActivity().getSupportFragmentManager().popBackStack();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onSuccess(Object obj, String message) {
                try {
                    // Same loader teardown as onError.
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }

                // Stored before the checks. When its id is null, the screen is left and the field
                // updates below do not run.
                lead = (LeadRecord) obj;
                try {
                    // Leave the screen when the response holds no lead
                    if (lead.getLeadId() == null) {
                        try {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception ex) {
                }
                // Each label is filled in its own try, so a missing value skips only that label.
                // Going by the code, packageNameView shows the customer name and customerNameView
                // shows the package.
                try {
                    packageNameView.setText("اسم الزبون :" + lead.getCusomerName());
                } catch (Exception ex) {
                }
                try {
                    contactNumberView.setText("الموقع :" + lead.getGovernorate() + " - " + lead.getAreaName());
                } catch (Exception ex) {
                }
                try {
                    customerNameView.setText("الحزمة :" + lead.getPackageName());
                } catch (Exception ex) {
                }
                try {
                    dateAssignView.setText("التاريخ :" + lead.getAssignDate());
                } catch (Exception ex) {
                }
                try {
                    // Both numbers share one try, so a failure on the main number also leaves the
                    // alternative label unset.
                    mobileNumberView.setText("رقم الهاتف :" + lead.getMsisdn().toString());
                    alternativeMobileView.setText("رقم الهاتف البديل :" + lead.getAlternative_mob_number().toString());
                } catch (Exception ex) {
                }
                // An msisdn_seen value equal to the string 1 reveals the numbers at once; any
                // other value keeps them hidden behind the placeholder layout.
                if (lead.getMsisdn_seen().toString().equals("1")) {
                    showMsisdnVisible(LeadDetailsFragment.this);
                } else {
                    msisdnHiddenLayout.setVisibility(View.VISIBLE);
                    msisdnVisibleLayout.setVisibility(View.GONE);
                    mobileNumberView.setVisibility(View.GONE);
                    alternativeMobileView.setVisibility(View.GONE);
                }

                // Load the lead status list used by the select action dialog
                app.api.LeadRequests statusApiHelper = new app.api.LeadRequests();
                LeadStatusCallback callback = new LeadStatusCallback(LeadDetailsFragment.this);
                // The status list is requested only after a lead has loaded, with an os_version
                // header of 3. DialogRetrofitCallback passes the reply through LeadStatusRequest
                // to the LeadStatusCallback that holds this fragment.
                HashMap<String, String> headerMap = new HashMap<>();
                headerMap.put("os_version", "3");
                LeadApiClient leadStatusApi = new LeadApiClient();
                LeadStatusRequest LeadStatusRequestObj = new LeadStatusRequest(statusApiHelper, callback);
                // A separate Retrofit builder is made for this call with the client from
                // LeadApiClient and a Gson converter, and ServiceCreator builds the ApiService
                // from it.
                retrofit2.Retrofit.Builder retrofitBuilder = RetrofitBuilderProvider.newBuilder("https://leads.operator.example/api/web/v1/");
                retrofitBuilder.client(new LeadApiClient().createClient());
                GsonConverterFactory converter = GsonConverterFactory.create();
                ((LeadApiClient.ApiService) ServiceCreator.create(retrofitBuilder.converterFactories(), converter, retrofitBuilder, LeadApiClient.ApiService.class))
                        .request("leadstatus/list", headerMap)
                        .enqueue(new DialogRetrofitCallback(leadStatusApi, LeadStatusRequestObj));
            }
        };

        // The lead request sends lead_id and ufa_user as a map, taking the user id again from the
        // stored Login object.
        HashMap<String, String> params = new HashMap<>();
        params.put("lead_id", leadId);
        LoginModel result = (LoginModel) PrefsHelper.getObject(activity2, "Login", LoginModel.class);
        String userId = result.getId();
        params.put("ufa_user", userId);
        new LeadApiClient().sendMapRequest("leads/getlead", params, new LeadDetailsRequest(apiHelper, responseCallback));
    }

    @Override
    public void updateCheckedList(LeadStatusOption[] leadStatusOptions) {
        // Stores the new options and swaps in a new adapter. It writes to actionsList, which
        // exists only once the action dialog has been built.
        actions = leadStatusOptions;
        ActionAdapter adapter = new ActionAdapter(getActivity(), actions, actionsList, actionListener);
        actionsList.setAdapter(adapter);
    }


    @Override
    public void onActionClick(LeadStatusOption item) {
        // Records the tapped option, replacing any earlier choice; this method sends nothing
        // itself.
        selectedAction = item;
    }
}
