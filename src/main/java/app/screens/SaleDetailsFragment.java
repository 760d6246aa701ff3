/*
 * Shows one installation sale as read-only text. The record comes from the static selectedSale,
 * which must be set before the view is created; SalesListFragment sets it on item click just
 * before opening this screen. When selectedSale is null the text views keep their layout defaults.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirefen.acmapp.R;

import app.model.InstallationRecord;
import app.base.BaseFragment;

public class SaleDetailsFragment extends BaseFragment {

    public TextView numberTv, dateTv, customerNameTv, phoneTv, subscribtionTypeTv, reciptsTv, locationTv, instalTv, statusTv, descriptionTv;
    /**
     * Static so the list screen can hand over the record without a Bundle; it stays set for later
     * instances until overwritten.
     */
    public static InstallationRecord selectedSale;

    public SaleDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.mysales_details, container, false);

        numberTv = root.findViewById(R.id.numberTv);
        dateTv = root.findViewById(R.id.dateTv);
        customerNameTv = root.findViewById(R.id.customerNameTv);
        phoneTv = root.findViewById(R.id.phoneTv);
        subscribtionTypeTv = root.findViewById(R.id.subscribtionTypeTv);
        reciptsTv = root.findViewById(R.id.reciptsTv);
        locationTv = root.findViewById(R.id.locationTv);
        instalTv = root.findViewById(R.id.instalTv);
        statusTv = root.findViewById(R.id.statusTv);
        descriptionTv = root.findViewById(R.id.descriptionTv);


        // Any exception while filling the views is only logged and the root is still returned, so
        // the screen can appear partly filled.
        try {
            if (selectedSale != null) {
                numberTv.setText(selectedSale.getRefId());
                dateTv.setText(selectedSale.getShortDate());
                customerNameTv.setText(selectedSale.getCustomerName());
                phoneTv.setText(selectedSale.getMsIsdn());
                subscribtionTypeTv.setText(selectedSale.getPkgName());
                reciptsTv.setText(selectedSale.getDepositAmt());
                locationTv.setText(selectedSale.getAreaName());
                instalTv.setText(selectedSale.getInstallDate());

                // The record's English status is mapped to an Arabic label, ignoring case, for
                // example "PENDING" becomes the pending label; any unmatched value is shown as
                // received.
                String status = selectedSale.getStatus();

                // A null status throws NullPointerException here, which the catch below logs, so
                // the status and description views stay unset.
                if (status.equalsIgnoreCase("accepted")) {
                    status = "تم التفعيل";
                } else if (status.equalsIgnoreCase("pending")) {
                    status = "جاري التركيب";

                } else if (status.equalsIgnoreCase("rejected")) {
                    status = "تم رفض العملية";

                } else if (status.equalsIgnoreCase("Under Proccess")) {
                    status = "قيد التحقق";
                }


                statusTv.setText(status);
                descriptionTv.setText(selectedSale.getStatusReason());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

}
