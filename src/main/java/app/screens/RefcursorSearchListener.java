package app.screens;

import androidx.appcompat.widget.SearchView;

import com.mirefen.acmapp.models.Refcursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the fragment's transaction records by getWfNo() as the search text changes.
 */
public class RefcursorSearchListener implements SearchView.OnQueryTextListener {
    public final TransactionRecordFragment fragment;

    public RefcursorSearchListener(TransactionRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // This is a plain substring match, so an empty query matches every record.
        List<Refcursor> temp = new ArrayList<>();
        for(Refcursor record: fragment.model.getRefcursor()){
            //if the existing elements contains the search input
            if(record.getWfNo().contains(newText)){
                //adding the element to filtered list
                temp.add(record);
                fragment.adapter.records = temp;
                //notifying the adapter that the filtered list changed
                fragment.adapter.notifyDataSetChanged();

            }
            // While nothing has matched, the adapter gets the empty list and the view clears. If
            // the model holds no records, the loop never runs and the adapter keeps its list.
            if(temp.isEmpty()){
                fragment.adapter.records = temp;
                //notifying the adapter that the filtered list changed
                fragment.adapter.notifyDataSetChanged();

            }
        }
        return false;
    }
}
