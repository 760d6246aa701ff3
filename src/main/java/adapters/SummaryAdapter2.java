/*
 * Lists installation records from a SummeryDetails in a RecyclerView, showing the customer name,
 * short date and a status label. An activate button appears only on records whose subsidy flag is
 * "Y". A row tap reports its adapter position to an ApiItemClickCallback. The activate button
 * navigates by itself: it casts the SummaryHost to a SalesListFragment and opens
 * ScanDeviceCodeFragment through its MainActivity, with a fresh SubmitDataModel placed in that
 * fragment's static submitData field.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.models.SummeryDetails;

import app.model.InstallationRecord;
import app.screens.SalesListFragment;
import app.screens.ScanDeviceCodeFragment;
import callbacks.ApiItemClickCallback;
import callbacks.SummaryHost;

public class SummaryAdapter2 extends RecyclerView.Adapter {
    public ApiItemClickCallback listener;
    public SummaryHost host;

    public SummeryDetails summary;

    public SummaryAdapter2(SummeryDetails details, ApiItemClickCallback listener, SummaryHost host) {
        this.listener = listener;
        this.summary = details;

        this.host = host;

    }

    @Override
    public int getItemCount() {
        // A null summary gives an empty list, so the adapter can be built before data arrives;
        // once a summary is set, its record list must not be null.
        if (summary == null) {
            return 0;
        } else {
            return summary.getSUMMDETINFORefcur().size();
        }
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView statusView;
        public Button activateButton;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTv);
            dateView = itemView.findViewById(R.id.dateTv);
            statusView = itemView.findViewById(R.id.statusTv);
            activateButton = itemView.findViewById(R.id.btnActivate);


            // Listeners are attached once per view holder rather than on every bind, so each one
            // looks up the current position at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    // The position is NO_POSITION when the row was removed or the data changed and
                    // has not been laid out again; the tap is ignored in that case.
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return;

                    listener.onItemClick(adapterPosition);
                }
            });

            activateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return;


                    // The cast requires host to be a SalesListFragment, and requireActivity throws
                    // if that fragment is not attached to an activity.
                    Fragment hostFragment = (SalesListFragment) host;
                    MainActivity mainActivity = (MainActivity) hostFragment.requireActivity();
                    SubmitDataModel model = new SubmitDataModel();
                    ScanDeviceCodeFragment fragment = new ScanDeviceCodeFragment();
                    ScanDeviceCodeFragment.submitData = model;
                    mainActivity.openFragment(fragment, hostFragment.requireActivity().getResources().getString(R.string.scan_bar_code));

                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.item_recycler_sales_row, parent, false);
        return new SummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryViewHolder viewHolder = (SummaryViewHolder) holder;

        InstallationRecord record = summary.getSUMMDETINFORefcur().get(position);

        viewHolder.nameView.setText(record.getCustomerName());
        viewHolder.dateView.setText(record.getShortDate());
        String status = record.getStatus();
        // Status matching ignores case, so "PENDING" and "pending" get the same label, while an
        // unmatched value such as "done" is shown unchanged.
        if (status.equalsIgnoreCase("accepted")) {
            status = "تم التفعيل";
        } else if (status.equalsIgnoreCase("pending")) {
            status = "جاري التركيب";
        } else if (status.equalsIgnoreCase("rejected")) {
            status = "تم رفض العملية";
        }else if (status.equalsIgnoreCase("Under Proccess")) {
            status = "قيد التحقق";
        }
        viewHolder.statusView.setText(status);

        // Both branches set the visibility because a recycled holder may still carry the previous
        // row's state; GONE also removes the button from the layout.
        if(record.getAllowSubsidy().equalsIgnoreCase("Y"))
        {
            viewHolder.activateButton.setVisibility(View.VISIBLE);
        }else
        {
            viewHolder.activateButton.setVisibility(View.GONE);
        }




    }

}
