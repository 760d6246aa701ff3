/*
 * Click listener that passes a row position, captured when the row was bound, to the
 * WorkflowInfoAdapter's callback.
 */
package adapters;

import android.view.View;

public class WorkflowItemClickListener implements View.OnClickListener {
    public final WorkflowInfoAdapter adapter;
    public final int position;

    public WorkflowItemClickListener(WorkflowInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(position);
    }
}
