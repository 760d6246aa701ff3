/*
 * Passes a click on a record's details button to the TransactionRecordAdapter's listener with the
 * row index captured at bind time. Finding the record from that index is left to whoever owns the
 * callback.
 */
package adapters;

import android.view.View;

// Click listener for a transaction record's details button
public class TransactionClickListener implements View.OnClickListener {

    public final TransactionRecordAdapter adapter;
    public final int position;

    public TransactionClickListener(TransactionRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(position);
    }
}
