/*
 * Click listener that passes a row position, captured when the row was bound, to the
 * CasesAdapter's callback.
 */
package adapters;

import android.view.View;

public class CaseItemClickListener implements View.OnClickListener {
    public final CasesAdapter adapter;
    public final int position;

    public CaseItemClickListener(CasesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onItemClick(position);
    }
}
