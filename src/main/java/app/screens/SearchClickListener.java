/*
 * Handles a search click: a non-empty query goes to the fragment's loadCaseCounts, and then the
 * soft keyboard is hidden. An empty query does nothing.
 */
package app.screens;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchClickListener implements View.OnClickListener {

    public final NotesEnquiryFragment fragment;

    public SearchClickListener(NotesEnquiryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.binding.searchView.getQuery().length() != 0) {
            fragment.loadCaseCounts(fragment.binding.searchView.getQuery().toString());
            Activity activity = fragment.requireActivity();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
            View focusView;
            // With nothing focused, a new View stands in, so there is always a view to take a
            // window token from.
            if ((focusView = activity.getCurrentFocus()) == null) {
                focusView = new View(activity);
            }

            inputManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }

    }
}
