/*
 * Supplies autocomplete suggestions from AvailableArea records whose names pack three
 * "&z"-separated parts: two searchable names and a flag part. The filter searches its own copy of
 * the areas and matches the typed text against either name, ignoring case. It publishes the
 * matches, with duplicates removed, into the adapter's item list. getView then draws each row from
 * the suggestions list, which is kept in the same order.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirefen.acmapp.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.model.AvailableArea;

public class AreaSuggestAdapter extends ArrayAdapter {

    public Context context;
    public ArrayList<AvailableArea> areas;
    public ArrayList<String> suggestions;
    public int resourceId;
    public int dropdownResourceId;

    public AreaSuggestAdapter(@NonNull Context context, ArrayList<AvailableArea> objects) {
        super(context, 0, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.dropdownResourceId = dropdownResourceId;
        // The areas are copied, so later clear and add calls on the adapter's own items do not
        // shrink the set the filter searches.
        this.areas = new ArrayList<>();
        this.areas.addAll(objects);
        this.suggestions = new ArrayList<>();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue.toString();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null) {
                ArrayList<String> found = new ArrayList<>();
                for (AvailableArea area : areas) {

                    // Each name must split into at least three parts on "&z"; fewer parts throw an
                    // index exception here.
                    String item = area.getAREA_NAME().split("&z")[0];
                    String item2 = area.getAREA_NAME().split("&z")[1];
                    String BNB = area.getAREA_NAME().split("&z")[2];
                    // An area matches only when either name contains the text, its third part
                    // contains "1", and isShow is true. Example: "Alpha&zBeta&z1" with input "et"
                    // fails on the first name, matches on the second, and adds "Beta".
                    if ((item.toLowerCase().contains(constraint.toString().toLowerCase()) || item2.toLowerCase().contains(constraint.toString().toLowerCase())) && BNB.contains("1") && area.isShow()) {
                        if (item.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            found.add(item);
                        } else {
                            found.add(item2);
                        }
                    }
                }
                // Passing through a LinkedHashSet drops repeated names but keeps first-seen order,
                // so two areas that share a name yield one suggestion.
                LinkedHashSet<String> listToSet = new LinkedHashSet<String>(found);

                ArrayList<String> unique = new ArrayList<>(listToSet);
                results.values = unique;
                results.count = unique.size();


            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try {
                List<String> filtered = (ArrayList<String>) results.values;
                // With no matches, or with a null constraint whose results stay empty, the list
                // shown before is left in place.
                if (results.count > 0) {
                    // suggestions is replaced before the items are re-added, so getView's lookups
                    // by position follow the same order as the adapter's items.
                    suggestions = new ArrayList<>(filtered);
                    clear();
                    for (String obj : filtered) {
                        add(obj);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.sugest_layout, parent, false);
        }

        if (suggestions != null) {
            TextView lblName = (TextView) v.findViewById(R.id.text);
            if (lblName != null)
                lblName.setText(suggestions.get(position));
        }
        return v;
    }
}
