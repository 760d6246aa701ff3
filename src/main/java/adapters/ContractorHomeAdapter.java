/*
 * Shows a fixed set of rows from the contractor home item layout without binding any data to them.
 * Each bind gives its row a ContractorHomeClickListener, which reads the activity field to open
 * the contract detail screen.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

public class ContractorHomeAdapter extends RecyclerView.Adapter {
    public Activity activity;

    public ContractorHomeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ContractorHomeViewHolder) holder).itemView.setOnClickListener(new ContractorHomeClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InflateHelper.inflateRow(parent, R.layout.contactor_home_item, parent, false);

        return new ContractorHomeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so exactly five identical rows appear whatever data exists.
        return 5;
    }

    public class ContractorHomeViewHolder extends RecyclerView.ViewHolder {
        public ContractorHomeViewHolder(View view) {
            super(view);
        }
    }
}
