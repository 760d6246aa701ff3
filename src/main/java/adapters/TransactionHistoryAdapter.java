/*
 * Lists appointment records as rows of labelled text: package, contact number, customer name,
 * national ID, total amount, street name, date and approval status. Every field except the status
 * is set inside its own try block that ignores failures. So one bad getter leaves only that view
 * as the recycled row had it. The status text comes from string resources chosen by the approve
 * code.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

import java.util.List;

import app.model.AppointmentResult;

public class TransactionHistoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<AppointmentResult.Appointment> items; // List of appointment data

    /**
     * The list is kept by reference and must be non-null, since getItemCount calls size on it.
     */
    public TransactionHistoryAdapter(Activity activity, List<AppointmentResult.Appointment> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.transaction_history_adapter, parent, false);
        return new TransactionHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TransactionHistoryViewHolder historyViewHolder = (TransactionHistoryViewHolder) holder;

        // Set package name
        try {
            // Label and value are joined by concatenation, so a null value prints as "null". The
            // catch matters only for failures such as a missing view or an index error.
            historyViewHolder.packageName.setText("الحزمة :" + items.get(position).getPackageName());
        } catch (Exception ignored) {
        }

        // Set contact namber
        try {
            historyViewHolder.contactNumber.setText("رقم التواصل  :" + items.get(position).getContactNumber());
        } catch (Exception ignored) {}

        // Set customer name
        try {
            historyViewHolder.customerName.setText(" اسم المشترك : " + items.get(position).getCustomerName());
        } catch (Exception ignored) {}

        // Set customer National ID
        try {
            historyViewHolder.nationalId.setText("الرقم الوطني : " +items.get(position).getUserNid());
        } catch (Exception ignored) {}

        // Set total amount
        try {
            historyViewHolder.totalAmount.setText("مجموع المبالغ : " + items.get(position).getUserTotalAmount());
        } catch (Exception ignored) {}

        // Set location
        try {
            historyViewHolder.address.setText("العنوان : " +items.get(position).getStreetName());
        } catch (Exception ignored) {}

        // Set date and time
        try {
            // The date is shown as the getter's value prints; no formatting is applied.
            historyViewHolder.appointmentDate.setText("التاريخ : " +items.get(position).getAppointmentDate());
        } catch (Exception ignored) {}

        // The approve code is compared as text: "-1" is pending, "1" is accepted, "2" is rejected.
        // Any other code clears the status text. This is outside a try,
        // so a null approve value throws.
        if (items.get(position).getApprove().toString().equals("-1")) {
            // Example: an approve value whose toString is "1" skips this branch and takes the next
            // one. It shows the status label followed by the accept_order_history string.
            historyViewHolder.approveStatus.setText("حالة الطلب :  " + activity.getResources().getString(R.string.peding_order));
        } else if (items.get(position).getApprove().toString().equals("1")) {
            historyViewHolder.approveStatus.setText("حالة الطلب :  " + activity.getResources().getString(R.string.accept_order_history));
        } else if (items.get(position).getApprove().toString().equals("2")) {
            historyViewHolder.approveStatus.setText("حالة الطلب :  " + activity.getResources().getString(R.string.reject_order));
        } else {
            // Clearing the text stops a recycled row from keeping the previous appointment's
            // status.
            historyViewHolder.approveStatus.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // ViewHolder class
    public class TransactionHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView packageName, contactNumber, customerName, nationalId, totalAmount, address, appointmentDate, approveStatus;

        /**
         * All eight views are looked up once, when the holder is created, so binding only sets
         * text.
         */
        public TransactionHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.packageName);
            contactNumber = itemView.findViewById(R.id.contact_namber);
            customerName = itemView.findViewById(R.id.customername);
            nationalId = itemView.findViewById(R.id.customerNId);
            totalAmount = itemView.findViewById(R.id.totalAmount);
            address = itemView.findViewById(R.id.location);
            appointmentDate = itemView.findViewById(R.id.dateTime);
            approveStatus = itemView.findViewById(R.id.status);
        }
    }
}
