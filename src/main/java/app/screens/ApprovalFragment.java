/*
 * Shows the price breakdown of the order held in a SubmitDataModel and sends the customer-approval
 * request when the next button is pressed. onCreateView first resets the model's payment and fee
 * flags and then sets them from its refcursor. It then fills the price views and wires the button.
 * A click shows a loading dialog kept in AppHelper's static fields, and the anonymous
 * ResponseCallback dismisses it before acting on the reply. On success the returned id is saved
 * under "ACM_ID" and MainActivity opens OrderStatusFragment with the same model; failures show a
 * SweetAlertDialog.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.RequestCustomerApprovalModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.Locale;

import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class ApprovalFragment extends Fragment {

    public View rootView;
    public TextView packagePriceView, taxView, totalView, initialPaymentView, depositView;
    public RelativeLayout nextButton;
    /**
     * Static, so each newInstance call replaces the model for every instance; the bundle copy is
     * read back only when this field is null, as after the process is recreated.
     */
    public static SubmitDataModel submitData;
    public FirebaseAnalytics analytics;

    public static ApprovalFragment newInstance(SubmitDataModel model) {
        ApprovalFragment fragment = new ApprovalFragment();
        submitData = model;
        Bundle args = new Bundle();
        args.putSerializable("submitData", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The serialized argument is used only when the static field is empty, so a non-null model
        // from a later newInstance call wins over this fragment's own argument.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        rootView = inflater.inflate(R.layout.fragment_approval_trooper, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // A logging failure is swallowed so the screen still opens.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(), "user_approval_screen");
        } catch (Exception e) {

        }
        // Each flag is cleared first, so a fee type outside the three known values, or an
        // exception below, leaves its flag as an empty string rather than a value the shared model
        // already held.
        submitData.setPAYMENT_METHOD("");
        submitData.setDEPOSIT_FEES_TYPE_FLAG("");
        submitData.setCONN_FEES_TYPE_FLAG("");
        submitData.setAppoinmentDateID("");
        try {
            // The payment method is set before any refcursor access, so it stays "BILLED" even
            // when the fee lookup below throws.
            submitData.setPAYMENT_METHOD("BILLED");
            // Known connection fee types are copied as they are; e.g. "CASH" gives
            // CONN_FEES_TYPE_FLAG "CASH", while "cash" leaves "" and a null type throws and is
            // caught, also leaving "".
            if (submitData.getRefcursor().getConnFeesType().equals("WAFEOFF")) {
                submitData.setCONN_FEES_TYPE_FLAG("WAFEOFF");
            } else if (submitData.getRefcursor().getConnFeesType().equals("CASH")) {
                submitData.setCONN_FEES_TYPE_FLAG("CASH");
            } else if (submitData.getRefcursor().getConnFeesType().equals("BILLED")) {
                submitData.setCONN_FEES_TYPE_FLAG("BILLED");
            }
        } catch (Exception e) {

        }
        // A separate try keeps a failed connection-fee lookup from skipping the deposit flag,
        // which follows the same three-value mapping.
        try {
            if (submitData.getRefcursor().getDepositFeesType().equals("WAFEOFF")) {
                submitData.setDEPOSIT_FEES_TYPE_FLAG("WAFEOFF");
            } else if (submitData.getRefcursor().getDepositFeesType().equals("CASH")) {
                submitData.setDEPOSIT_FEES_TYPE_FLAG("CASH");
            } else if (submitData.getRefcursor().getDepositFeesType().equals("BILLED")) {
                submitData.setDEPOSIT_FEES_TYPE_FLAG("BILLED");
            }
        } catch (Exception e) {

        }
        ((MainActivity) getActivity()).updateSteps(6, 0, getResources().getString(R.string.step7));
        packagePriceView = (TextView) rootView.findViewById(R.id.pacakgePrice);
        taxView = (TextView) rootView.findViewById(R.id.tax);
        depositView = (TextView) rootView.findViewById(R.id.despoit);
        totalView = (TextView) rootView.findViewById(R.id.total);
        initialPaymentView = (TextView) rootView.findViewById(R.id.inital_payment);
        nextButton = (RelativeLayout) rootView.findViewById(R.id.nextButton);

        // The refcursor strings are shown as received, with no formatting.
        packagePriceView.setText(submitData.getRefcursor().getPackageAmount());
        taxView.setText(submitData.getRefcursor().getPackageTax());
        depositView.setText(submitData.getRefcursor().getPackageDeposit());
        initialPaymentView.setText(submitData.getRefcursor().getTotalInitial());
        try {
            // Only the exact string "0" shows the server total unchanged; any other write-off,
            // including "0.00", is added to it. Example: total "150.5" and write-off "20" give
            // 170.5, shown as "170.50". A null write-off or a non-numeric value throws, is caught
            // below, and leaves the total view as the layout set it.
            if (submitData.getWriteOffAmount().equals("0")) {
                totalView.setText(submitData.getRefcursor().getPackageTotalAmount());
            } else {
                double amountWaiveOf = Double.parseDouble(submitData.getRefcursor().getPackageTotalAmount());
                double WriteOffAmount = Double.parseDouble(submitData.getWriteOffAmount());
                double itemPrice = amountWaiveOf + WriteOffAmount;

                try {
                    // Locale.ENGLISH keeps a dot as the decimal separator and Western digits
                    // whatever the device language.
                    String price = String.format(Locale.ENGLISH, "%.2f", itemPrice);
                    totalView.setText(price);
                } catch (Exception e) {
                    // The fallback prints the raw double, e.g. "170.5".
                    totalView.setText(itemPrice + "");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }

        // Each click builds a new loading dialog and stores it in AppHelper's static fields, which
        // the response callbacks read to dismiss it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
                AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
                builder.setView(dialogView);
                AppHelper.loadingIndicator = loadingIndicator;
                AppHelper.loadingDialog = builder.create();
                AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                // Not cancelable, so back press cannot close it while the request runs; only a
                // callback dismisses it.
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();

                final SalesApi salesApi = new SalesApi();
                // The model sent carries the flags set in onCreateView.
                salesApi.requestCustomerApproval(ApprovalFragment.this.getActivity(), submitData, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result, String tag) {
                        // Dismissal runs before the isAdded check so the dialog goes away even
                        // when the fragment has been detached; the field is nulled afterwards, and
                        // any exception here, such as from a null field, is swallowed.
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        // Past this point the code calls getActivity, getResources and
                        // requireActivity, which need the fragment attached.
                        if (!isAdded()) return;
                        try {
                            // A failed cast or any exception in the branches below lands in the
                            // catch, which shows an alert titled "Exception".
                            RequestCustomerApprovalModel resultObject = ((RequestCustomerApprovalModel) result);
                            if (resultObject.getSuccess()) {
                                try {
                                    // An analytics failure is logged and does not stop the
                                    // navigation.
                                    Bundle params = new Bundle();
                                    params.putString("p_language", "ar");
                                    params.putString("p_screenname", "screen_confirm_order");
                                    params.putString("p_sectionname", "screen_confirm_order");
                                    params.putString("p_eventlocation", "body");
                                    analytics.logEvent("e_orderconfirmation", params);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The saved id and OrderStatusFragment get the same id; null data
                                // or a null id throws into the outer catch.
                                PrefsHelper.saveString(requireActivity(), "ACM_ID", resultObject.getData().getId().toString());


                                ((MainActivity) getActivity()).openFragment(OrderStatusFragment.newInstance(submitData, resultObject.getData().getId().toString()), getActivity().getResources().getString(R.string.app_name));


                            } else {
                                try {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                } catch (Exception e) {
                                }

                                // The views are looked up after show because the dialog builds its
                                // layout when shown.
                                SweetAlertDialog sweetAlertDialog ;
                                sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.setTitleText(getResources().getString(R.string.error));
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();

                                Context ctx = getActivity();
                                TextView errorTitle = (TextView)sweetAlertDialog.findViewById(R.id.title_text);
                                TextView errorDescription = (TextView)sweetAlertDialog.findViewById(R.id.content_text);

                                // The font asset is loaded on each error; a missing asset throws
                                // into the outer catch, which opens a second alert.
                                Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/Cairo-Regular.ttf");
                                errorTitle.setTypeface(typeface);
                                errorDescription.setTypeface(typeface);

                                Button btn_confirm = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                Button btn_cancel = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn_confirm.setTypeface(typeface);
                                btn_cancel.setTypeface(typeface);

                            }
                        } catch (Exception ex) {
                            try {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            } catch (Exception e) {
                            }
                            SweetAlertDialog errorAlert;
                            errorAlert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);

                            errorAlert.setTitleText("Exception");
                            errorAlert.setCancelable(false);
                            errorAlert.show();

                            // The typeface returned by FontUtils.applyFont is also set on both
                            // buttons.
                            Typeface typeface = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) errorAlert.findViewById(R.id.title_text), (TextView) errorAlert.findViewById(R.id.content_text));
                            Button btn_confirm = (Button) errorAlert.findViewById(R.id.confirm_button);
                            Button btn_cancel = (Button) errorAlert.findViewById(R.id.cancel_button);
                            btn_confirm.setTypeface(typeface);
                            btn_cancel.setTypeface(typeface);
                        }
                    }

                    // Same order as onSuccess: dismiss first, then the isAdded check; the error
                    // text passed in becomes the alert title.
                    @Override
                    public void onError(String msg) {
                        try {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        } catch (Exception e) {
                        }
                        if (!isAdded()) return;
                        SweetAlertDialog errorAlert;
                        errorAlert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);

                        errorAlert.setTitleText(msg);
                        errorAlert.setCancelable(false);
                        errorAlert.show();

                        Typeface typeface = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) errorAlert.findViewById(R.id.title_text), (TextView) errorAlert.findViewById(R.id.content_text));
                        Button btn_confirm = (Button) errorAlert.findViewById(R.id.confirm_button);
                        Button btn_cancel = (Button) errorAlert.findViewById(R.id.cancel_button);
                        btn_confirm.setTypeface(typeface);
                        btn_cancel.setTypeface(typeface);
                    }
                });
            }
        });


        return rootView;
    }
}
