/*
 * Filters the offers of an AvailableOffersFragment when a spinner entry is picked. It maps the
 * spinner position to an item of the given list and calls filterOffers with 1 and that item.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class PhoneCodeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final AvailableOffersFragment fragment;
    public final List<String> list;

    public PhoneCodeSelectedListener(AvailableOffersFragment availableOffersFragment, List<String> list) {
        this.fragment = availableOffersFragment;
        this.list = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is an extra leading entry, so list items are offset by one
        if (position == 0) {
            return;
        }
        // Spinner position 3 reads list index 2, so the list holds one fewer entry than the
        // spinner.
        String itemSelectedRaw = list.get(position - 1);
        fragment.filterOffers(1, itemSelectedRaw);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
