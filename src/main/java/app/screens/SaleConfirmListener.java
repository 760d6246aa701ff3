/*
 * Opens the sales-order screen, built from DealerLandingFragment's submitData, when the user
 * confirms a SweetAlert.
 */
package app.screens;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.activities.MainActivity;

public class SaleConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final DealerLandingFragment parentFragment;


    public final SweetAlertDialog dialog;

    public SaleConfirmListener(DealerLandingFragment parentFragment, SweetAlertDialog dialog) {
        this.parentFragment = parentFragment;
        this.dialog = dialog;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        SalesOrderFragment details = SalesOrderFragment.newInstance(parentFragment.submitData);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        MainActivity container = (MainActivity) parentFragment.getActivity();
        container.openFragment(details, "تسجيل عملية بيع");
        // Closes the dialog given at construction, after the new screen has been opened.
        dialog.dismiss();
    }
}
