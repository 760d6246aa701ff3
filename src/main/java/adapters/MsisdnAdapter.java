/*
 * Shows each element of an array as a one-line text row in a RecyclerView and attaches a
 * MsisdnClickListener to each row. The adapter keeps the activity, the array, a shared
 * SubmitDataModel and a FirebaseAnalytics instance in public fields. The listener reads these
 * fields to fill the model, open the next screen and log an event.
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
import com.mirefen.acmapp.models.SubmitDataModel;

public class MsisdnAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Rows are displayed and later submitted through toString(), so any element type works if its
     * string form is the number to show.
     */
    public Object[] msisdns;
    public SubmitDataModel submitData;
    public FirebaseAnalytics analytics;

    public MsisdnAdapter(Activity activity, Object[] msisdns, SubmitDataModel submitData) {
        this.activity = activity;
        this.msisdns = msisdns;
        this.submitData = submitData;

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(activity);

    }

    @Override
    public int getItemCount() {
        return msisdns.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MsisdnViewHolder viewHolder = (MsisdnViewHolder) holder;

        viewHolder.msisdnView.setText(msisdns[position].toString());

        // A new listener is made on every bind and captures the position the row was bound at.
        viewHolder.itemView.setOnClickListener(new MsisdnClickListener(MsisdnAdapter.this, position));

    }

    public class MsisdnViewHolder extends RecyclerView.ViewHolder {

        public TextView msisdnView;

        public MsisdnViewHolder(View itemView) {
            super(itemView);
            msisdnView = itemView.findViewById(R.id.amount);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.selet_msisndn_adapter, parent, false);
        return new MsisdnViewHolder(view);
    }
}
