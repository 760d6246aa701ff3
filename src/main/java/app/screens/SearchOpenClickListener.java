/*
 * On click, expands the transaction record screen's search view by setting it non-iconified, which
 * opens its query field.
 */
package app.screens;

import android.view.View;

public class SearchOpenClickListener implements View.OnClickListener {
    public final TransactionRecordFragment holder;

    public SearchOpenClickListener(TransactionRecordFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.searchView.setIconified(false);
    }
}
