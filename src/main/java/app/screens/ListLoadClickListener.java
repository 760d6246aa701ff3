/*
 * Click handler that restores the unfiltered packages list by reading the public recyclerView,
 * allPackages, homeObj and filterDialog fields of a PackagesFragment.
 */
package app.screens;

import android.view.View;

import adapters.OffersAdapter2;

public class ListLoadClickListener implements View.OnClickListener {

    public final PackagesFragment fragment;

    public ListLoadClickListener(PackagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // show all fetched packages again and close the filter dialog
        try {

            fragment.recyclerView.setAdapter(new OffersAdapter2(fragment.getActivity(), fragment.allPackages, fragment.homeObj));

            // The isShowing check means the button also works when the dialog is already closed;
            // any exception in this block is caught and dropped.
            if (fragment.filterDialog.isShowing()) fragment.filterDialog.dismiss();
        } catch (Exception e) {

        }
    }
}
