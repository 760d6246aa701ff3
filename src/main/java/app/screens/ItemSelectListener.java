/*
 * Forwards spinner selections to the owning AvailableOffersFragment. It treats items as the real
 * entries after one leading placeholder row, so each pick becomes a filterOffers call with filter
 * index 0.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final AvailableOffersFragment owner;
    public final List items;

    public ItemSelectListener(AvailableOffersFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder entry
        if (position != 0) {
            // Example: position 3 passes items.get(2). The cast requires String elements.
            this.owner.filterOffers(0, (String) (this.items).get(position - 1));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
