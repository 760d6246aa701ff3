/*
 * Maps a spinner position on the sales list to a status flag on the fragment and reloads its
 * summaries: 1 gives "A", 2 gives "R", 3 gives "IP" and 4 gives "N". Position 0, or anything above
 * 4, changes nothing and does not reload, so the previous flag stays in force.
 */
package app.screens;

import android.view.View;
import android.widget.AdapterView;

public class OfferTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final SalesListFragment owner;

    public OfferTypeSelectedListener(final SalesListFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        if (i == 1) {
            owner.statusFlag = "A";
            owner.loadSummaries();

        } else if (i == 2) {


            owner.statusFlag = "R";


            owner.loadSummaries();

        } else if (i == 3) {
            owner.statusFlag = "IP";


            owner.loadSummaries();

        } else if (i == 4) {

            owner.statusFlag = "N";


            owner.loadSummaries();


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
