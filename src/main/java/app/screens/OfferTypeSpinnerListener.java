/*
 * Filters the SME package list shown by the owner fragment's adapter when the offer-type spinner
 * changes. Position 0 restores the full list. Any other position keeps only the packages whose
 * offer type contains the selected item's text, and each change is pushed to the adapter with
 * notifyDataSetChanged.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import com.mirefen.acmapp.models.SMEPackage;

import java.util.ArrayList;

import adapters.SmePackageAdapter;

public class OfferTypeSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final SmeHomeFragment owner;

    public OfferTypeSpinnerListener(SmeHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as the reset entry rather than a category, so it never filters.
        if (position != 0) {
            // Show only the packages whose offer type contains the selected category
            String category = parent.getItemAtPosition(position).toString();
            ArrayList<SMEPackage> filtered = new ArrayList<>();
            for (SMEPackage smePackage : owner.smePackages.getSMEPackages()) {
                // The match uses String.contains, so it is a case-sensitive substring test. For
                // example, selecting "Data" keeps a package whose offer type is "Data Plus".
                if (smePackage.getOfferType().contains(category)) {
                    filtered.add(smePackage);
                    SmePackageAdapter adapter = owner.loadingHelper;
                    adapter.packages = filtered;
                    adapter.notifyDataSetChanged();
                }
                if (filtered.isEmpty()) {
                    SmePackageAdapter adapter = owner.loadingHelper;
                    adapter.packages = filtered;
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (position == 0) { // reset search
            // The reset hands the adapter the owner's full package list again.
            SmePackageAdapter adapter = owner.loadingHelper;
            adapter.packages = owner.smePackages.getSMEPackages();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
