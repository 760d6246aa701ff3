/*
 * Reacts to the nationality spinner on the registration screen by writing the chosen position into
 * the activity's currentStep and switching which identity fields and panels are visible. Every
 * branch reads and writes fields of the same activity directly, so the listener only works while
 * that activity's views are inflated. Choosing a real nationality also drops any image list
 * gathered so far, so documents picked for one nationality are not carried over to the other.
 */
package app.register;

import android.view.View;
import android.widget.AdapterView;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import java.util.Objects;

public class NationalitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegisterUsalseActivity activity;

    public NationalitySpinnerListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    // Position 0 hides the ID fields, 1 asks for an ID number, any other for a passport number
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // currentStep always mirrors the spinner position, e.g. choosing the third entry
            // stores 2.
            activity.currentStep = position;
            activity.layoutForeignNationality.setVisibility(View.GONE);
            activity.linearNext.setVisibility(View.GONE);
            activity.linearIDS.setVisibility(View.GONE);
            activity.etIDNumber.setVisibility(View.GONE);
            activity.linearForeigners.setVisibility(View.GONE);
        } else if (position == 1) {
            activity.currentStep = position;
            try {
                // size() throws when imageList is already null, and that exception is swallowed,
                // so in both cases imageList ends up null and the earlier picks are discarded.
                activity.imageList.size();
                activity.imageList = null;
            } catch (Exception ignored) {
            }
            activity.etIDNumber.setVisibility(View.VISIBLE);
            activity.linearNext.setVisibility(View.VISIBLE);
            activity.layoutForeignNationality.setVisibility(View.GONE);
            String jordanian = activity.jordanian;
            // Positions 1 and above reuse the same etIDNumber field; only its hint changes, here
            // to the ID-number text.
            activity.etIDNumber.setHint(activity.idNumber);
        } else {
            // Covers every position other than 0 and 1, so any entry after the first two is
            // handled as a foreign nationality needing a passport.
            activity.currentStep = position;
            activity.linearNext.setVisibility(View.VISIBLE);
            String notJordanian = activity.notJordanian;
            Objects.requireNonNull(activity);
            try {
                activity.imageList.size();
                activity.imageList = null;
            } catch (Exception ignored) {
            }
            activity.etIDNumber.setVisibility(View.VISIBLE);
            // Only this branch shows the foreign-nationality layout; neither this branch nor
            // position 1 changes linearIDS or linearForeigners, so only position 0 resets them.
            activity.layoutForeignNationality.setVisibility(View.VISIBLE);
            activity.etIDNumber.setHint(activity.passportNumber);
        }
    }

    /**
     * Left empty, so the current layout and currentStep stay as they are when the selection is
     * cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
