/*
 * Turns a choice in the sales list's date-range spinner into the fragment's fromDate and toDate
 * strings, formatted yyyy-MM-dd, and then reloads the summaries. Position 0, or any position above
 * 3, leaves the dates unchanged and triggers no reload.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import app.poi.AppHelper;

public class DateRangeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SalesListFragment owner;

    public DateRangeSelectedListener(final SalesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 1) {
            //Last 3 days selected
            owner.toDate = AppHelper.formatDate("yyyy-MM-dd").toString();
            owner.fromDate = AppHelper.formatDateOffset("yyyy-MM-dd", -3);
            owner.loadSummaries();
        } else if (i == 2) {

//Last 7 days selected

            owner.toDate = AppHelper.formatDate("yyyy-MM-dd").toString();

            owner.fromDate = AppHelper.formatDateOffset("yyyy-MM-dd", -7);

            owner.loadSummaries();

        } else if (i == 3) {
            //as many days back as the current month has
            Calendar calendar = Calendar.getInstance();
            // getActualMaximum gives the length of the current month, for example 31 in a 31-day
            // month, so the offset passed is -31.
            int maxValue = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            owner.toDate = AppHelper.formatDate("yyyy-MM-dd").toString();

            owner.fromDate = AppHelper.formatDateOffset("yyyy-MM-dd", -maxValue).toString();
            owner.loadSummaries();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
