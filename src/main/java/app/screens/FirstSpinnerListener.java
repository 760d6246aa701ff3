/*
 * Forwards selections from PackagesFragment's first filter spinner as filterBy(0, value). Position
 * 0 is treated as a prompt and ignored, so listValues holds only the real values.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final PackagesFragment packagesFragment;
    public final List<String> listValues;

    public FirstSpinnerListener(PackagesFragment packagesFragment, List<String> _listValues) {

        this.packagesFragment = packagesFragment;
        this.listValues = _listValues;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0)
            return;
        // Shifts by one past the prompt. Example: position 2 reads listValues index 1.
        String selectedItem = listValues.get(position - 1);
        packagesFragment.filterBy(0, selectedItem);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
