/*
 * Spinner selection handler that filters a PackagesFragment by the service type picked from the
 * given list.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class OptionSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final PackagesFragment fragment;
    public final List<String> serviceType;

    public OptionSelectListener(PackagesFragment fragment, List<String> xFilterTypes) {
        this.fragment = fragment;
        serviceType = xFilterTypes;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

        // Position 0 is the spinner's leading entry and triggers nothing, so entries are offset by
        // one: position 3 passes serviceType.get(2).
        if (position == 0)  {
            return;
        }
        // filterBy is always called with criterion 2 and the selected type string.
        fragment.filterBy(2, serviceType.get(position - 1));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
