/*
 * Writes each spinner choice into two public fields of the registration activity, the raw position
 * and the chosen item's text, so the activity can read both later.
 */
package app.register;

import android.view.View;
import android.widget.AdapterView;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

/**
 * Keeps the foreign nationality chosen (position 0 is the prompt) for the passport registration.
 */
public class ForeignNationalitySelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterUsalseActivity activity;

    public ForeignNationalitySelectedListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.foreignNationalityIndex = position;
        // Position 0 stores an empty string rather than the prompt's text; any other position
        // stores the adapter item's toString, e.g. position 2 stores the text of the third entry.
        activity.nationality = position == 0 ? "" : parent.getItemAtPosition(position).toString();
    }

    /**
     * Nothing selected leaves both fields as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
