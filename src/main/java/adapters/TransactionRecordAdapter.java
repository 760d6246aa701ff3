/*
 * Lists Refcursor transaction records with workflow number, status, assigned date and customer
 * name, plus a details button on each row. Clicks on that button go through
 * TransactionClickListener, which calls listener.onItemClick with the index bound here. The screen
 * that owns the list then finds the record from that index.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.Refcursor;

import java.util.List;

import callbacks.ApiItemClickCallback;

public class TransactionRecordAdapter extends RecyclerView.Adapter {

    public List<Refcursor> records;
    public ApiItemClickCallback listener;

    /**
     * The record list is held by reference and must not be null, because getItemCount calls size
     * on it.
     */
    public TransactionRecordAdapter(List<Refcursor> recordList, Context context, ApiItemClickCallback listener) {
        this.records = recordList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for individual transaction records
        View view = InflateHelper.inflateRow(parent, R.layout.item_sme_transaction_record, parent, false);
        return new TransactionRecordViewHolder(view);
    }


    /**
     * The details listener is attached outside the try block, so it is set even when filling the
     * text fails.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Cast to this adapter's view holder
        TransactionRecordViewHolder recordViewHolder = (TransactionRecordViewHolder) holder;

        // Set data to the views
        try {
            // All four fields share one try block. An exception on an earlier line skips the later
            // ones, which keep the recycled row's old text.
            recordViewHolder.wfNumber.setText(records.get(position).getWfNo());
            recordViewHolder.status.setText(records.get(position).getStatus());
            recordViewHolder.date.setText(records.get(position).getAssignedDate());
            recordViewHolder.userName.setText(records.get(position).getCustName());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handle the View Details button click
        recordViewHolder.detailsButton.setOnClickListener(new TransactionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class TransactionRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView wfNumber, status, date, userName;
        public Button detailsButton;

        /**
         * Views are found once per holder; binding only sets their text and the button listener.
         */
        public TransactionRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tvUserName);
            wfNumber = itemView.findViewById(R.id.tvWfNumber);
            status = itemView.findViewById(R.id.tvStatus);
            date = itemView.findViewById(R.id.tvDate);
            detailsButton = itemView.findViewById(R.id.btnDetails);
        }
    }
}
