/*
 * Shows a fixed set of summary rows from one SummerInfoModel. There are two rows, latest sale and
 * reject percentage, or four when showAllRows adds latest commission date and amount. Rows are
 * chosen only by position, each with its own icon and title resource. A tap reports the row index
 * through ApiItemClickCallback.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SummerInfoModel;

import callbacks.ApiItemClickCallback;

public class SummaryAdapter extends RecyclerView.Adapter {

    public ApiItemClickCallback listener;
    public SummerInfoModel summary;
    public boolean showAllRows; // Flag to determine number of visible rows

    public SummaryAdapter(SummerInfoModel summary, ApiItemClickCallback listener, boolean showAllRows) {
        this.listener = listener;
        this.summary = summary;
        this.showAllRows = showAllRows;
    }

    /**
     * With showAllRows false only positions 0 and 1 exist, so the commission rows are never bound.
     */
    @Override
    public int getItemCount() {
        // Return fewer rows if not showing all rows
        return showAllRows ? 4 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = InflateHelper.inflateRow(parent, R.layout.summery_rows, parent, false);
        SummaryViewHolder vh = new SummaryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions outside 0 to 3 match no branch and would leave a recycled row's views
        // unchanged; getItemCount keeps positions inside that range.
        SummaryViewHolder vh = (SummaryViewHolder) holder;

        // Bind data based on row index
        if (position == 0) {
            vh.logo.setImageResource(R.drawable.ic_last_instruction);
            vh.title.setText(R.string.last_sell);
            vh.percentage.setText(summary.getLatestSale());
        } else if (position == 1) {
            vh.logo.setImageResource(R.drawable.ic_reject_sales);
            vh.title.setText(R.string.reject_sale);
            vh.percentage.setText(summary.getRejectPct());
        } else if (position == 2) {
            vh.logo.setImageResource(R.drawable.ic_commiesion);
            vh.title.setText(R.string.last_com);
            vh.percentage.setText(summary.getLatestCommDate());
        } else if (position == 3) {
            vh.logo.setImageResource(R.drawable.ic_money);
            vh.title.setText(R.string.last_commision);
            vh.percentage.setText(summary.getLatestCommAmount());
        }
    }

    public class SummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView logo;
        public TextView title, percentage;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            title = itemView.findViewById(R.id.text);
            percentage = itemView.findViewById(R.id.percentegeTv);

            // The holder registers itself as the click listener once, when it is created.
            // Recycling keeps that listener, and the index is read when the click happens instead
            // of being captured.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }
}
