/*
 * Lists workflow assignment records, showing user name, assigned-on value, status, request date
 * and assigned date. Each row also has a details button. onCreateViewHolder inflates the row
 * layout into a WorkflowInfoViewHolder that looks up these views once. onBindViewHolder fills them
 * by position and gives the button a WorkflowItemClickListener. That listener reports the row
 * position through the shared callback field.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import app.model.WorkflowInfoResponse;
import callbacks.ApiItemClickCallback;

import java.util.List;

public class WorkflowInfoAdapter extends RecyclerView.Adapter {

    /**
     * Read by each WorkflowItemClickListener when it is clicked, so a new callback applies to rows
     * that are already bound.
     */
    public ApiItemClickCallback callback;

    public WorkflowInfoAdapter(Context context, List<WorkflowInfoResponse.AssignmentRecord> items, ApiItemClickCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    public List<WorkflowInfoResponse.AssignmentRecord> items;

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows; the empty branch returns the same value
        // size would.
        if (items == null) {
            return 0;
        } else if (items.isEmpty()) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkflowInfoViewHolder wfiHolder = (WorkflowInfoViewHolder) holder;

        // Exceptions are printed and then swallowed, so a failing getter leaves the later fields
        // as the recycled row had them. The button's listener is set last, so such a failure also
        // keeps the listener from the earlier bind.
        try {
            wfiHolder.userNameView.setText(items.get(position).getUserName());
            wfiHolder.assignedOnView.setText(items.get(position).getAssignedOn());
            wfiHolder.statusView.setText(items.get(position).getStatus());
            wfiHolder.requestDateView.setText(items.get(position).getRequestedDate());
            wfiHolder.assignedDateView.setText(items.get(position).getAssignedDate());

            wfiHolder.detailsButton.setOnClickListener(new WorkflowItemClickListener(this, position));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InflateHelper.inflateRow(parent, R.layout.adapter_wf_info, parent, false);

        return new WorkflowInfoViewHolder(itemView);
    }


    public class WorkflowInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameView, assignedOnView, statusView, requestDateView, assignedDateView;
        public Button detailsButton;

        public WorkflowInfoViewHolder(View itemView) {
            super(itemView);

            userNameView = (TextView) itemView.findViewById(R.id.tvUserName);
            assignedOnView = (TextView) itemView.findViewById(R.id.tvAssignedOn);
            statusView = (TextView) itemView.findViewById(R.id.tvStatus);
            requestDateView = (TextView) itemView.findViewById(R.id.tvRequestDate);
            assignedDateView = (TextView) itemView.findViewById(R.id.tvAssignedDate);
            detailsButton = (Button) itemView.findViewById(R.id.btnDetails);
        }
    }
}
