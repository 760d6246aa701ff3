/*
 * BaseAdapter that shows each string of items as the text of a row inflated from the item_rows
 * layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirefen.acmapp.R;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Leaves items null, so getCount reports 0 until the field is assigned.
     */
    public StringListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers get the row's id, which is the position itself,
        // from getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView; with a null parent
        // the layout's root layout parameters are not applied.
        View view = inflater.inflate(R.layout.item_rows, null);

        ((TextView) view.findViewById(R.id.text)).setText(items.get(position));

        return view;
    }
}
