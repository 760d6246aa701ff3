/*
 * Lists GetLeadsModel leads as rows showing assign date, customer name and a two-way status label.
 * Each row also shows an icon that newLeadMode picks for the whole list. Each text field is set in
 * its own try block, so one failing getter leaves only that view unchanged. Tapping a row goes
 * through LeadClickListener, which reads leads and activity from this adapter to open the lead's
 * details.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;

import java.util.List;

public class LeadsAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<GetLeadsModel> leads;
    public boolean newLeadMode;

    /**
     * The list is kept by reference, so the caller's later changes show once the adapter is
     * notified.
     */
    public LeadsAdapter(Activity activity, List<GetLeadsModel> leads, boolean newLeadMode) {
        this.activity = activity;
        this.leads = leads;
        this.newLeadMode = newLeadMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.adapter_all_lead, parent, false);
        return new LeadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LeadViewHolder leadViewHolder = (LeadViewHolder) holder;

        // Set lead data to views
        try {
            // Joining with an empty string turns a null date into the text "null" instead of
            // throwing.
            leadViewHolder.dateText.setText("" + leads.get(i).getAssignDate());
        } catch (Exception ignored) {
        }

        try {
            leadViewHolder.customerNameText.setText("" + leads.get(i).getCusomerName());
        } catch (Exception ignored) {
        }

        try {
            // Shows the first label only when status is "41" and msisdn_seen is "0", both compared
            // as strings. Every other combination shows the second label. A null field matches
            // neither value.
            if (String.valueOf(leads.get(i).getStatus()).equals("41") && String.valueOf(leads.get(i).getMsisdn_seen()).equals("0")) {
                leadViewHolder.statusText.setText("جديد");
            } else {
                leadViewHolder.statusText.setText("بانتظار اعادة التواصل");
            }
        } catch (Exception ignored) {
        }

        // Set up a click listener for the lead item
        leadViewHolder.itemView.setOnClickListener(new LeadClickListener(this, i));

        // Set the appropriate icon based on the new lead mode
        if (newLeadMode) {
            // newLeadMode is fixed when the adapter is built, so every row of one adapter shows
            // the same icon.
            leadViewHolder.actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.new_lead));
        } else {
            leadViewHolder.actionIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.edit_lead));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return leads == null ? 0 : leads.size();
    }

    public class LeadViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText, customerNameText, statusText;
        public ImageView actionIcon;

        public LeadViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.dateLead);
            customerNameText = itemView.findViewById(R.id.customerName);
            statusText = itemView.findViewById(R.id.status);
            actionIcon = itemView.findViewById(R.id.actionIcon);
        }
    }
}
