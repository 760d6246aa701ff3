/*
 * Shows the package held in the static selectedPackage: its name, the total, package price, tax
 * and initial payment in JOD, plus the commitment and speed. It routes the user onward when they
 * tap next, while the change-package control acts as a back press. The next screen depends on
 * preferences and the saved login. The 5G permission wins over 4G, and only when neither is set
 * does the USALE flag choose between the approval, standard-sale and contract-upload screens.
 */
package app.screens;

import android.annotation.SuppressLint;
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

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import prefs.PrefsHelper;

public class PackageSummaryFragment extends Fragment {
    public View rootView;
    public RelativeLayout changePackageLayout;
    public TextView productNameText;
    public RelativeLayout nextStepLayout;
    /**
     * Static and read without a null check in onCreateView, so it must be assigned before this
     * fragment's view is created.
     */
    public static SubmitDataModel selectedPackage;
    public TextView totalAmountText , packageAmountText , initialPaymentText , commitmentText , speedText;
    public TextView taxText;

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_selected_package, container, false);
        ((MainActivity)getActivity()).updateSteps(4,0,getResources().getString(R.string.step5));

        productNameText = (TextView) rootView.findViewById(R.id.productName);
        totalAmountText = (TextView) rootView.findViewById(R.id.totalAmount);
        packageAmountText = (TextView) rootView.findViewById(R.id.pacakgeAmount);
        taxText = (TextView) rootView.findViewById(R.id.tax);
        initialPaymentText = (TextView) rootView.findViewById(R.id.inital_payment);
        commitmentText = (TextView) rootView.findViewById(R.id.comintment);
        speedText = (TextView) rootView.findViewById(R.id.speedText);

        nextStepLayout = (RelativeLayout) rootView.findViewById(R.id.relNextStep);
        changePackageLayout = (RelativeLayout) rootView.findViewById(R.id.relChangePackage);

        // Prefixing "" shows a null name as "null" rather than throwing.
        productNameText.setText(""+selectedPackage.getRefcursor().getPackageName());
        // Each amount line is the localized label, then " : ", the value and " JOD". For example,
        // a total of 25.5 reads "<label> : 25.5 JOD".
        totalAmountText.setText(requireActivity().getResources().getString(R.string.total_amount) + " : " + selectedPackage.getRefcursor().getPackageTotalAmount() + " JOD");
        packageAmountText.setText(requireActivity().getResources().getString(R.string.pacakge_price) + " : " + selectedPackage.getRefcursor().getPackageAmount() + " JOD");
        taxText.setText(requireActivity().getResources().getString(R.string.tax) + " : " + selectedPackage.getRefcursor().getPackageTax() + " JOD");
        initialPaymentText.setText(requireActivity().getResources().getString(R.string.inital_payment) + " : " + selectedPackage.getRefcursor().getTotalInitial() + " JOD");

        // Commitment and speed are optional. If reading either one throws, that line keeps the
        // text from the layout.
        try {
            commitmentText.setText("مدة الإلتزام : " + selectedPackage.getRefcursor().getCommitment());
        } catch (Exception e){}
        try {
            speedText.setText("السرعة : " + selectedPackage.getRefcursor().getSpeed());
        } catch (Exception e){}

        // Handled as the activity's back press, so this screen is left through normal back
        // navigation.
        changePackageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)requireActivity()).onBackPressed();
            }
        });

        nextStepLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if 5G or 4g sim allowed or not.
                if(PrefsHelper.getBoolean(requireActivity(),"IS_ALLOW_5G",false)){
                    ((MainActivity)requireActivity()).openFragment(ScanBarCodeFragment.newInstance(selectedPackage),requireActivity().getResources().getString(R.string.scan_bar_code));
                } else if(PrefsHelper.getBoolean(requireActivity(),"IS_ALLOW_4G",false)){
                    ((MainActivity)requireActivity()).openFragment(UploadContractFragment.newInstance(selectedPackage),requireActivity().getResources().getString(R.string.customer_info));
                } else {
                    // Reached only when neither IS_ALLOW_5G nor IS_ALLOW_4G is true. Both default
                    // to false when the key is missing.
                    LoginModel loginModel = (LoginModel) PrefsHelper.getObject(requireActivity(),"Login",LoginModel.class);
                    // USALE
                    if(loginModel.getAllowUsale().equals("Y")){
                        // Any exception in this block, such as a null SALE_TYPE making equals
                        // throw, is shown to the user as a dialog titled with the exception text.
                        try {
                            // The three contract image source types are reset to empty before the
                            // next screen opens.
                            selectedPackage.setImage_contract_one_source_type("");
                            selectedPackage.setImage_contract_tow_source_type("");
                            selectedPackage.setImage_contract_three_source_type("");
                            // EARLY_SALE and every other sale type run the same check. The login
                            // is read again from preferences, and AllowUsale "Y" opens
                            // ApprovalFragment while any other value opens StandardSaleFragment.
                            if(selectedPackage.getSALE_TYPE().equals("EARLY_SALE")){
                                LoginModel loginModel1 = (LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class);
                                if (loginModel1.getAllowUsale().equals("Y")) {
                                    ((MainActivity) getActivity()).openFragment(ApprovalFragment.newInstance(selectedPackage), getActivity().getResources().getString(R.string.app_name));
                                } else {
                                    ((MainActivity) getActivity()).openFragment(StandardSaleFragment.newInstance(selectedPackage), getActivity().getResources().getString(R.string.app_name));
                                }
                            } else {
                                LoginModel loginModel1 = (LoginModel) PrefsHelper.getObject(requireActivity(),"Login",LoginModel.class);
                                if (loginModel1.getAllowUsale().equals("Y")) {
                                    ((MainActivity) getActivity()).openFragment(ApprovalFragment.newInstance(selectedPackage), getActivity().getResources().getString(R.string.app_name));
                                } else {
                                    ((MainActivity) getActivity()).openFragment(StandardSaleFragment.newInstance(selectedPackage), getActivity().getResources().getString(R.string.app_name));
                                }
                            }
                        } catch (Exception e){
                            // If building the error dialog itself fails, the failure is only
                            // printed.
                            try {
                                Context context1 = requireActivity();
                                String mMessage1 = e.toString();
                                SweetAlertDialog pDialog = new SweetAlertDialog(context1, 1);
                                pDialog.setTitleText(mMessage1);
                                pDialog.setCancelable(false);
                                pDialog.setConfirmText("موافق");
                                if (pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("موافق");
                                pDialog.show();

                                // Looked up after show(), once the dialog's views exist, so the
                                // Cairo font can be applied to the title, the message and both
                                // buttons.
                                TextView title = (TextView) pDialog.findViewById(R.id.title_text);
                                TextView description = (TextView) pDialog.findViewById(R.id.content_text);
                                Typeface type = Typeface.createFromAsset(context1.getAssets(), "fonts/Cairo-Regular.ttf");
                                title.setTypeface(type);
                                description.setTypeface(type);
                                Button btnConfirm = (Button) pDialog.findViewById(R.id.confirm_button);
                                Button btnCancel = (Button) pDialog.findViewById(R.id.cancel_button);
                                btnConfirm.setTypeface(type);
                                btnCancel.setTypeface(type);
                            } catch (Exception e3){
                                e3.printStackTrace();
                            }
                        }
                    } else {
                        ((MainActivity) requireActivity()).openFragment(UploadContractFragment.newInstance(selectedPackage), requireActivity().getResources().getString(R.string.customer_info));
                    }
                }
            }
        });
        return rootView;
    }
  
}
