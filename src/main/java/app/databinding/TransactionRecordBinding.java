/*
 * Inflates the SME transaction record layout and keeps its search box and list in final fields.
 * inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;

/**
 * The views of the SME transaction record screen (layout transaction_record).
 */
public class TransactionRecordBinding {

    public final LinearLayout rootView;
    public final SearchView searchView;
    public final RecyclerView recyclerView;

    private TransactionRecordBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.searchView = rootView.findViewById(R.id.searchView);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public static TransactionRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is always the layout's own root even when
        // attachToParent is true. addView then attaches it by hand. The root must be a
        // LinearLayout or the cast throws.
        View root = inflater.inflate(R.layout.transaction_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TransactionRecordBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
