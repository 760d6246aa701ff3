/*
 * Shows the price and fee summary of a sale from a SubmitDataModel and records how connection
 * fees, deposit fees and payment are settled, each as a cash or billed flag on the model. For each
 * of the three, the type in the model's refcursor decides whether the flag is fixed at once or
 * left to a pair of checkboxes that act as radio buttons. updateNextButtonState enables the next
 * button only when all three flags are non-empty. Pressing next shows a shared loading dialog kept
 * in AppHelper and sends the model through SalesApi.requestCustomerApproval. On success it stores
 * the returned id under "ACM_ID" and opens OrderStatusFragment; failures show error alerts.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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

public class StandardSaleFragment extends Fragment  {
    /**
     * Static, so every instance reads the model passed to the latest newInstance call; the
     * fragment arguments keep it too, and refill it when the fragment is rebuilt without it.
     */
    public static SubmitDataModel submitData;
    public CheckBox billedCheckBox;
    public CheckBox cashCheckBox;
    /**
     * Used only to log the order confirmation event after a successful request.
     */
    public FirebaseAnalytics analytics;
    public RelativeLayout nextButton;
    public View rootView;
    /**
     * Filled once in onCreateView from the model's refcursor and write-off amount.
     */
    public TextView packagePrice, taxText, writeOffText, depositText, totalText, initialPayment;
    public LinearLayout cashLayout, billedLayout;
    public TextView connFeesCashText, connFeesBilledText, depositFeesCashText, depositFeesBilledText;
    /**
     * Each cash/billed pair behaves as a radio group through the listeners set in onCreateView.
     */
    public CheckBox connFeesCashBox, connFeesBilledBox, depositCashBox, depositBilledBox;
    public LinearLayout connFeesLayout, connFeesCheckLayout, depositFeesLayout, depositFeesCheckLayout;

    public static StandardSaleFragment newInstance(SubmitDataModel data) {
        StandardSaleFragment fragment = new StandardSaleFragment();
        submitData = data;
        Bundle args = new Bundle();
        // The key "submitData" must match the one read back in onCreateView.
        args.putSerializable("submitData", data);
        fragment.setArguments(args);
        return fragment;
    }

    // The next button is enabled only once every fee type and the payment method are chosen
    public final void updateNextButtonState() {
        // equals("") is called on each flag, so all three must be non-null; onCreateView sets them
        // to "" before the first call. Alpha 0.4 dims the disabled button.
        if (submitData.getDEPOSIT_FEES_TYPE_FLAG().equals("") ||
                submitData.getCONN_FEES_TYPE_FLAG().equals("") ||
                submitData.getPAYMENT_METHOD().equals("")) {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.4f);
        } else {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1f);
        }
    }

    /**
     * Android needs a public no-argument constructor to rebuild the fragment itself.
     */
    public StandardSaleFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance and the static model is also null.
        if (submitData == null) submitData = (SubmitDataModel) requireArguments().getSerializable("submitData");
        rootView = inflater.inflate(R.layout.approval_dealer, container, false);
       analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logging the screen visit is best effort; any failure is swallowed so the screen still
        // opens.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(),"user_approval_screen");

        } catch (Exception ex) {


        }
        // Clears the three flags on every view creation, so choices from an earlier visit do not
        // carry over. The fee and payment blocks below set them again where the type leaves no
        // choice.
        submitData.setCONN_FEES_TYPE_FLAG("");
        submitData.setDEPOSIT_FEES_TYPE_FLAG("");
        submitData.setPAYMENT_METHOD("");
        submitData.setAppoinmentDateID("");

        depositFeesBilledText = (TextView) rootView.findViewById(R.id.tvDepositFeesTypeBILLED);
        depositFeesCheckLayout = (LinearLayout) rootView.findViewById(R.id.llCheckBoxDepositFeesType);
        depositFeesLayout = (LinearLayout) rootView.findViewById(R.id.llDepositFeesType);
        depositFeesCashText = (TextView) rootView.findViewById(R.id.tvCashOnlyDepositFeesType);
        depositCashBox = (CheckBox) rootView.findViewById(R.id.checkBoxCashDepositFeesType);
        depositBilledBox = (CheckBox) rootView.findViewById(R.id.checkBoxBilledDepositFeesType);

        connFeesBilledText = (TextView) rootView.findViewById(R.id.tvConnFeesTypeBILLED);
        connFeesCheckLayout = (LinearLayout) rootView.findViewById(R.id.llCheckBoxConnFeesType);
        connFeesLayout = (LinearLayout) rootView.findViewById(R.id.llConnFeesType);
        connFeesCashText = (TextView) rootView.findViewById(R.id.tvCashOnlyConnFeesType);
        connFeesCashBox = (CheckBox) rootView.findViewById(R.id.checkBoxCashConnFeesType);
        connFeesBilledBox = (CheckBox) rootView.findViewById(R.id.checkBoxBilledConnFeesType);

        cashLayout = (LinearLayout) rootView.findViewById(R.id.mfCash);
        billedLayout = (LinearLayout) rootView.findViewById(R.id.mfBilled);
        ((MainActivity) getActivity()).updateSteps(6, 0, getResources().getString(R.string.step7));
        nextButton = (RelativeLayout) rootView.findViewById(R.id.nextButton);
        packagePrice = (TextView) rootView.findViewById(R.id.pacakgePrice);
        taxText = (TextView) rootView.findViewById(R.id.tax);
        writeOffText = (TextView) rootView.findViewById(R.id.writeoff);
        depositText = (TextView) rootView.findViewById(R.id.despoit);
        totalText = (TextView) rootView.findViewById(R.id.total);
        initialPayment = (TextView) rootView.findViewById(R.id.inital_payment);
        billedCheckBox = (CheckBox) rootView.findViewById(R.id.billed);
        cashCheckBox = (CheckBox) rootView.findViewById(R.id.cash);
        // The refcursor amounts are shown as the strings they are, with no formatting.
        packagePrice.setText(submitData.getRefcursor().getPackageAmount());
        taxText.setText(submitData.getRefcursor().getPackageTax());
        depositText.setText(submitData.getRefcursor().getPackageDeposit());
        writeOffText.setText(submitData.getWriteOffAmount());
        initialPayment.setText(submitData.getRefcursor().getTotalInitial());
        
        // Runs while all flags are still empty, so the button starts disabled. The blocks below
        // may then enable it.
        updateNextButtonState();

        try{

            // WAFEOFF sets the flag without showing any label. CASH shows the cash-only label, and
            // BILLED shows the billed layout and label. BOTH shows the checkbox row and leaves the
            // flag empty until the user picks. Any other value, or a null type (its exception is
            // caught), leaves the flag empty, so next stays disabled.
            if(submitData.getRefcursor().getConnFeesType().equals("WAFEOFF"))
                submitData.setCONN_FEES_TYPE_FLAG("WAFEOFF");
            else if(submitData.getRefcursor().getConnFeesType().equals("CASH"))
            {
                connFeesCashText.setVisibility(View.VISIBLE);
                submitData.setCONN_FEES_TYPE_FLAG("CASH");
            }
            else if(submitData.getRefcursor().getConnFeesType().equals("BILLED"))
            {
                connFeesLayout.setVisibility(View.VISIBLE);
                connFeesBilledText.setVisibility(View.VISIBLE);
                submitData.setCONN_FEES_TYPE_FLAG("BILLED");
            }
            else if (submitData.getRefcursor().getConnFeesType().equals("BOTH"))
            {
                connFeesBilledText.setVisibility(View.VISIBLE);
                connFeesCheckLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exConnFees){}

        // Checking one box unchecks its partner, and that partner's callback gets b false and does
        // nothing. The flag therefore changes only when a box is checked. Choosing cash here while
        // the deposit flag is still empty sets alpha to 1, then updateNextButtonState sets it back
        // to 0.4 and keeps the button disabled.
        connFeesCashBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    connFeesBilledBox.setChecked(false);
                    connFeesCashBox.setChecked(true);
                    nextButton.setAlpha(1);
                    submitData.setCONN_FEES_TYPE_FLAG("CASH");
                    updateNextButtonState();
                }

            }
        });
        // Mirrors the cash listener above, setting the connection fee flag to BILLED.
        connFeesBilledBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    connFeesCashBox.setChecked(false);
                    connFeesBilledBox.setChecked(true);
                    nextButton.setAlpha(1);
                    submitData.setCONN_FEES_TYPE_FLAG("BILLED");
                    updateNextButtonState();
                }

            }
        });


        // Same mapping as for connection fees, applied to the deposit fee type and its flag.
        try{
            if(submitData.getRefcursor().getDepositFeesType().equals("WAFEOFF"))
                submitData.setDEPOSIT_FEES_TYPE_FLAG("WAFEOFF");
            else if(submitData.getRefcursor().getDepositFeesType().equals("CASH"))
            {
                depositFeesCashText.setVisibility(View.VISIBLE);
                submitData.setDEPOSIT_FEES_TYPE_FLAG("CASH");
            }
            else if(submitData.getRefcursor().getDepositFeesType().equals("BILLED"))
            {
                depositFeesLayout.setVisibility(View.VISIBLE);
                depositFeesBilledText.setVisibility(View.VISIBLE);
                submitData.setDEPOSIT_FEES_TYPE_FLAG("BILLED");
            }
            else if (submitData.getRefcursor().getDepositFeesType().equals("BOTH"))
            {
                depositFeesBilledText.setVisibility(View.VISIBLE);
                depositFeesCheckLayout.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception exConnFees){}

        // Deposit fee pair, with the same radio behaviour as the connection fee pair.
        depositCashBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    depositBilledBox.setChecked(false);
                    depositCashBox.setChecked(true);
                    nextButton.setAlpha(1);
                    submitData.setDEPOSIT_FEES_TYPE_FLAG("CASH");
                    updateNextButtonState();
                }

            }
        });
        // Mirrors the deposit cash listener, setting the deposit flag to BILLED.
        depositBilledBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    depositCashBox.setChecked(false);
                    depositBilledBox.setChecked(true);
                    nextButton.setAlpha(1);
                    submitData.setDEPOSIT_FEES_TYPE_FLAG("BILLED");
                    updateNextButtonState();
                }

            }
        });

        // Only the exact string "0" shows the package total unchanged. Any other write-off is
        // added to it: a total of "100.5" with a write-off of "20" shows 120.50, and "0.0" takes
        // this path too, giving 100.50. A value that is not numeric is caught by the outer catch,
        // and the total keeps its layout text.
        try {
            if (submitData.getWriteOffAmount().equals("0"))
                totalText.setText(submitData.getRefcursor().getPackageTotalAmount());
            else {
                // The shown total adds the write-off amount to the package total
                double total = Double.parseDouble(submitData.getRefcursor().getPackageTotalAmount()) + Double.parseDouble(submitData.getWriteOffAmount());
                try {
                    // Locale.ENGLISH keeps a '.' decimal point and Western digits whatever the
                    // device locale.
                    totalText.setText(String.format(Locale.ENGLISH, "%.2f", total));
                } catch (Exception ex) {
                    // Falls back to Double's own text form, such as 120.5.
                    totalText.setText(total + "");

                    ex.printStackTrace();
                }


            }

        } catch (Exception exTot) {

        }
        // The loading dialog and indicator are stored in AppHelper statics so the response
        // callbacks below can hide them. The dialog cannot be cancelled, so it blocks the screen
        // until a callback dismisses it.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Activity activity = getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                View view1 = inflater.inflate(R.layout.new_animation_layout, null);
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) view1.findViewById(R.id.avi);
                builder.setView(view1);
                AppHelper.loadingDialog = builder.create();
                Window window = AppHelper.loadingDialog.getWindow();
                // A transparent window background leaves only the inflated animation layout
                // visible.
                window.setBackgroundDrawableResource(com.mirefen.acmapp.R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                AppHelper.loadingIndicator.show();
                SalesApi salesApi = new SalesApi();
                // The model is sent with the flags exactly as they stand; the enabled state of the
                // button is the only check made before sending.
                salesApi.requestCustomerApproval(getActivity(), submitData, new ResponseCallback() {
                    @Override
                    public void onError(String errorMessage)
                    {
                        // If loadingDialog is already null, the exception is swallowed and the
                        // error alert is still shown.
                        try
                        {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        }
                        catch (Exception e)
                        {
                        }

                        // The API's error message becomes the title. Because the alert cannot be
                        // cancelled, only its buttons close it.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText(errorMessage);
                        sweetAlertDialog.setCancelable(false);

                        sweetAlertDialog.show();
                        // The font is set after show(), when the title, content and button views
                        // are looked up from the dialog.
                        Typeface face = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                        Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                        Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                        btn1.setTypeface(face);
                        btn2.setTypeface(face);

                       }

                    @Override
                    public void onSuccess(Object customerDataModal, String successMessage)
                    {
                        try
                        {
                            AppHelper.loadingIndicator.hide();
                            if (AppHelper.loadingDialog.isShowing()) {
                                AppHelper.loadingDialog.dismiss();
                                AppHelper.loadingDialog = null;
                            }
                        }
                        catch (Exception e)
                        {
                        }

                        try {
                            // A payload of any other type throws ClassCastException here, and the
                            // outer catch then shows the "Exception" alert.
                            RequestCustomerApprovalModel data = (RequestCustomerApprovalModel) customerDataModal;
                            if (data.getSuccess()) {
                                // An analytics failure is only printed, so navigation below still
                                // happens.
                                try {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("p_language", "ar");
                                    bundle1.putString("p_screenname", "screen_confirm_order");
                                    bundle1.putString("p_sectionname", "screen_confirm_order");
                                    bundle1.putString("p_eventlocation", "body");

                                    analytics.logEvent("e_orderconfirmation",bundle1);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // The id is saved before navigating. If getData() or getId() is
                                // null, the outer catch shows the "Exception" alert and the screen
                                // does not change.
                                PrefsHelper.putString(requireActivity(), "ACM_ID", data.getData().getId().toString());
                                MainActivity activity = (MainActivity) getActivity();
                                // OrderStatusFragment receives the same shared model along with
                                // the new id as a string.
                                activity.openFragment(OrderStatusFragment.newInstance(submitData, data.getData().getId().toString()),getActivity().getResources().getString(R.string.app_name));

                            } else {
                                // Repeats the dismissal done at the top of onSuccess; if that
                                // already cleared the field, the call throws and the catch ignores
                                // it.
                                try
                                {
                                    AppHelper.loadingIndicator.hide();
                                    if (AppHelper.loadingDialog.isShowing()) {
                                        AppHelper.loadingDialog.dismiss();
                                        AppHelper.loadingDialog = null;
                                    }
                                }
                                catch (Exception e)
                                {
                                }



                                // A false success flag shows only the generic error string; any
                                // server text is not displayed.
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText( getResources().getString(R.string.error));
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.show();

                                TextView titleTextView = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                                TextView contentTextView = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                                // Loads the Cairo font straight from assets instead of going
                                // through FontUtils, and applies it to the same four views.
                                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Cairo-Regular.ttf");
                                titleTextView.setTypeface(font);
                                contentTextView.setTypeface(font);

                                Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                                Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                                btn1.setTypeface(font);
                                btn2.setTypeface(font);

                            }
                        } catch (Exception ex)
                        {
                            // Reached on a wrong payload type or any failure in the success
                            // branch, including navigation.
                            try
                            {
                                AppHelper.loadingIndicator.hide();
                                if (AppHelper.loadingDialog.isShowing()) {
                                    AppHelper.loadingDialog.dismiss();
                                    AppHelper.loadingDialog = null;
                                }
                            }
                            catch (Exception e)
                            {
                            }



                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Exception");
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.show();

                            Typeface face = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
                            Button btn1 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                            Button btn2 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                            btn1.setTypeface(face);
                            btn2.setTypeface(face);

                        }

                    }
                });
            }
        });
        // Payment method pair, with the same radio behaviour as the fee pairs.
        cashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    billedCheckBox.setChecked(false);
                    cashCheckBox.setChecked(true);
                    nextButton.setAlpha(1);
                    submitData.setPAYMENT_METHOD("CASH");
                    updateNextButtonState();
                }

            }
        });
        billedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    billedCheckBox.setChecked(true);
                    cashCheckBox.setChecked(false);
                    nextButton.setAlpha(1);
                    submitData.setPAYMENT_METHOD("BILLED");
                    updateNextButtonState();
                }

            }
        });

        // The listeners are already registered, so setChecked(true) fires the cash listener, which
        // sets PAYMENT_METHOD itself; the lines after it repeat that. If both fee types are fixed,
        // for example CASH and BILLED, this makes all three flags non-empty and the button enabled
        // at once.
        if (submitData.getRefcursor().getMfType().equals("CASH")) {
            billedLayout.setVisibility(View.GONE);
            billedCheckBox.setChecked(false);
            cashCheckBox.setChecked(true);
            nextButton.setAlpha(1);
            submitData.setPAYMENT_METHOD("CASH");
            updateNextButtonState();
        } else if (submitData.getRefcursor().getMfType().equals("BILLED")) {
            // Hides the cash option and preselects billed, going through the billed listener in
            // the same way.
            cashLayout.setVisibility(View.GONE);
            {
                billedCheckBox.setChecked(true);
                cashCheckBox.setChecked(false);
                nextButton.setAlpha(1);
                submitData.setPAYMENT_METHOD("BILLED");
                updateNextButtonState();
            }

        } else if (submitData.getRefcursor().getMfType().equals("BOTH")) {


        }
        return rootView;
    }

}
