/*
 * Makes the options single-select. Checking a box clears every option's flag, sets only the one at
 * the stored position, then reports that option and the whole array to the adapter's callback.
 * Unchecking a box is ignored, so no callback fires.
 */
package adapters;

import android.widget.CompoundButton;

public class ActionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ActionAdapter adapter;
    public final int position;

    public ActionCheckListener(ActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            for (int i=0;i<adapter.actions.length;i++){
                adapter.actions[i].setChecked(false);
            }
            adapter.actions[position].setChecked(true);
            adapter.callback.onActionClick(adapter.actions[position]);

            adapter.callback.updateCheckedList(adapter.actions);

        }
    }
}
