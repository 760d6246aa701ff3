/*
 * Forwards spinner selections to AvailableOffersFragment.filterOffers with filter kind 2 and the
 * chosen option string, skipping the first spinner entry.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class OptionSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final AvailableOffersFragment callback;
    public final List options;
    public OptionSelectListener2(AvailableOffersFragment callback, List options) {
        this.callback = callback;
        this.options = options;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first entry is a placeholder, so options are shifted by one
        if (position == 0)
            return;
        // Position 3 picks options.get(2); the cast means each entry in options must be a String.
        callback.filterOffers(2, (String) options.get(position - 1));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
