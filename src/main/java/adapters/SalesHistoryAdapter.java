/*
 * Displays commission log entries in a RecyclerView, one row per entry with transaction date,
 * customer name, commission date, status and amount. Rows are bound straight from the list given
 * to the constructor, and no click handling is attached to them. Three known status codes are
 * shown as fixed Arabic labels, and any other status text is shown unchanged.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SalesHistoryModel;

import java.util.List;

public class SalesHistoryAdapter extends RecyclerView.Adapter  {

    /**
     * The list is held by reference, and getItemCount reads its size on every call, so it must not
     * be null.
     */
    public List<SalesHistoryModel.CommissionLogEntry> entries;







    public SalesHistoryAdapter(Activity activity, List<SalesHistoryModel.CommissionLogEntry> entries) {

        this.entries = entries;
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(activity);
    }

    @Override
    public int getItemCount() {
       return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder, which only ever returns a SalesHistoryViewHolder.
        SalesHistoryViewHolder viewHolder = (SalesHistoryViewHolder) holder;


        // Each field is cleared first and then set only when it is non-null, so a null shows an
        // empty field. An exception stops the remaining fields from being set.
        viewHolder.transDate.setText("");
        viewHolder.customerName.setText("");
        viewHolder.commDate.setText("");
        viewHolder.commStatus.setText("");
        viewHolder.commAmount.setText("");
        try {
            if(entries.get(position).getTrnDate() !=  null)
            {
                viewHolder.transDate.setText(entries.get(position).getTrnDate());
            }
            if(entries.get(position).getCustomerName() !=  null)
            {
                viewHolder.customerName.setText(entries.get(position).getCustomerName());
            }
            if(entries.get(position).getCommDate() !=  null)
            {
                viewHolder.commDate.setText(entries.get(position).getCommDate());
            }
            // Status matching ignores case, so "success" and "SUCCESS" get the same label, while a
            // value such as "Cancelled" matches none of the three and is shown as it is.
            if(entries.get(position).getCommStatus() !=  null)
            {
                String status =entries.get(position).getCommStatus();
                if(status.equalsIgnoreCase("SUCCESS"))
                {
                    status = "تم الارسال";
                }else if(status.equalsIgnoreCase("FAILED"))
                {
                    status = "فشل في ارسال العمولة";
                }else if(status.equalsIgnoreCase("PENDING"))
                {
                    status = "العمولة قيد التنفيذ";
                }
                viewHolder.commStatus.setText(status);
            }
            // The amount is shown as the raw string from the entry, with no currency or formatting
            // added.
            if(entries.get(position).getCommAmt() !=  null)
            {
                viewHolder.commAmount.setText(entries.get(position).getCommAmt());
            }

        }catch (Exception e)
        {

        }



    }

    /**
     * Holds the five text views of one row, looked up once when the row is inflated so that
     * binding only has to set text.
     */
    public class SalesHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView transDate, customerName, commDate, commStatus,commAmount;

        public SalesHistoryViewHolder(View itemView) {
            super(itemView);
            transDate = itemView.findViewById(R.id.tvDateTrans);
            customerName = itemView.findViewById(R.id.tvName);
            commDate = itemView.findViewById(R.id.tvDateCommission);
            commStatus = itemView.findViewById(R.id.tvStatusCommission);
            commAmount = itemView.findViewById(R.id.tvValueCommission);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.item_recycler_sales_history, parent, false);
        return new SalesHistoryViewHolder(view);
    }
}
