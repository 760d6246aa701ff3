/*
 * Lets the user mark a sale as being for a new or an existing customer, stores that choice on the
 * shared static SubmitDataModel, and opens SalesOrderFragment with it once a warning dialog is
 * confirmed. When the view is created, the screen visit is logged and the device's Android ID is
 * written onto the same model. Both buttons run the same dialog flow. They differ only in the flag
 * they set and the analytics event they log.
 */
package app.screens;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.poi.AppHelper;

public class NewOrOldCustomerFragment extends Fragment {
    public View rootView;
    public TextView newCustomerButton , oldCustomerButton;
    /**
     * Static and never assigned in this class, so it must be set before this screen is created.
     * The device ID and the sale type are written onto whatever instance it holds.
     */
    public static SubmitDataModel selectedData;
    public Activity activity;
    public String androidId;
    public FirebaseAnalytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_or_old_customer, container, false);
        activity = getActivity();
        // A logging failure is swallowed so the screen still opens.
        try {
            new AppHelper().logToDatabase(getActivity(), "select_sale_type_screen");
        } catch (Exception e){}
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // If reading the ID or storing it throws, for example because selectedData is null, the
        // exception is ignored and the model keeps its earlier device ID.
        try {
            androidId = Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Concatenating with "" stores a null ID as the text "null" rather than as null.
            selectedData.setDevice_id("" + androidId);
        } catch (Exception e){}

        newCustomerButton = (TextView) rootView.findViewById(R.id.btnNewCustomer);
        oldCustomerButton = (TextView) rootView.findViewById(R.id.btnOldCustomer);

        newCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set on the tap, before the dialog asks for confirmation.
                selectedData.setIsNewSale(true);
                final SweetAlertDialog alertDialog = new SweetAlertDialog(activity, 3);
                alertDialog.setTitleText("تنبيه");
                alertDialog.setContentText("لن يتم احتساب أي عمولة الا بعد التشغيل وتفعيل الخط");
                alertDialog.setConfirmText("تأكيد");
                // Also sets the label on the button itself, guarded because getButton can return
                // null at this point.
                if (alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("تأكيد");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        ((MainActivity) activity).openFragment(SalesOrderFragment.newInstance(selectedData), "تسجيل عملية بيع");
                        // Dismissed after the next fragment is opened. That fragment receives the
                        // same static selectedData instance.
                        alertDialog.dismiss();
                    }
                });
                // Not cancelable, so the confirm button is the only way on from this dialog.
                alertDialog.setCancelable(false);
                alertDialog.show();
                // These views are looked up after show(), once the dialog's layout exists. The
                // Cairo font is then loaded from assets and applied to the title, the message and
                // both buttons.
                TextView title = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView description = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                title.setTypeface(type);
                description.setTypeface(type);
                Button btnConfirm = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button btnCancel = (Button) alertDialog.findViewById(R.id.cancel_button);
                btnConfirm.setTypeface(type);
                btnCancel.setTypeface(type);
                // Analytics failures are printed and ignored, so they cannot stop the flow.
                try {
                    Bundle params = new Bundle();
                    params.putString("p_language", "ar");
                    params.putString("p_screenname", "select_customer_type");
                    params.putString("p_sectionname", "select_customer_type");
                    params.putString("p_eventlocation", "body");
                    analytics.logEvent("e_elect_new_customer", params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Same flow as the new-customer button, except that it marks the sale as not new and logs
        // "e_select_old_customer".
        oldCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedData.setIsNewSale(false);
                final SweetAlertDialog alertDialog = new SweetAlertDialog(activity, 3);
                alertDialog.setTitleText("تنبيه");
                alertDialog.setContentText("لن يتم احتساب أي عمولة الا بعد التشغيل وتفعيل الخط");
                alertDialog.setConfirmText("تأكيد");
                if (alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM) != null) alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).setText("تأكيد");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        ((MainActivity) activity).openFragment(SalesOrderFragment.newInstance(selectedData), "تسجيل عملية بيع");
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setCancelable(false);
                alertDialog.show();
                TextView title = (TextView) alertDialog.findViewById(R.id.title_text);
                TextView description = (TextView) alertDialog.findViewById(R.id.content_text);
                Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                title.setTypeface(type);
                description.setTypeface(type);
                Button btnConfirm = (Button) alertDialog.findViewById(R.id.confirm_button);
                Button btnCancel = (Button) alertDialog.findViewById(R.id.cancel_button);
                btnConfirm.setTypeface(type);
                btnCancel.setTypeface(type);
                try {
                    Bundle params = new Bundle();
                    params.putString("p_language", "ar");
                    params.putString("p_screenname", "select_customer_type");
                    params.putString("p_sectionname", "select_customer_type");
                    params.putString("p_eventlocation", "body");
                    analytics.logEvent("e_select_old_customer", params);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        return rootView;
    }
  
}
