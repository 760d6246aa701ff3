/*
 * Looks up every view of the case enquiry screen once, from a view that is already inflated, so
 * screens read them as fields instead of calling findViewById again. The constructor is private,
 * so bind is the only way to build one, and nothing here inflates.
 */
package app.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.mirefen.acmapp.R;

/**
 * The views of the SME case enquiry screen (layout fragment_notes_enquiry).
 */
public class NotesEnquiryBinding {

    public final View rootView;
    public final SearchView searchView;
    public final LinearLayout clContainer;
    /**
     * One button per case group: in progress, open, closed, account open and account closed. Each
     * pairs with the count text of the same group below.
     */
    public final RelativeLayout btnShowInProgressCases, btnShowOpenCases, btnShowClosedCases,
            btnShowAccountOpenCases, btnShowAccountClosedCases;
    public final TextView tvInProgressCaseCount, tvOpenCaseCount, tvClosedCaseCount,
            tvAccountOpenCaseCount, tvAccountClosedCaseCount;

    private NotesEnquiryBinding(View root) {
        rootView = root;
        // findViewById returns null for an id the layout lacks, so that field is left null rather
        // than the constructor failing.
        searchView = root.findViewById(R.id.searchView);
        clContainer = root.findViewById(R.id.clContainer);
        btnShowInProgressCases = root.findViewById(R.id.btnShowInProgressCases);
        btnShowOpenCases = root.findViewById(R.id.btnShowOpenCases);
        btnShowClosedCases = root.findViewById(R.id.btnShowClosedCases);
        btnShowAccountOpenCases = root.findViewById(R.id.btnShowAccountOpenCases);
        btnShowAccountClosedCases = root.findViewById(R.id.btnShowAccountClosedCases);
        tvInProgressCaseCount = root.findViewById(R.id.tvInProgressCaseCount);
        tvOpenCaseCount = root.findViewById(R.id.tvOpenCaseCount);
        tvClosedCaseCount = root.findViewById(R.id.tvClosedCaseCount);
        tvAccountOpenCaseCount = root.findViewById(R.id.tvAccountOpenCaseCount);
        tvAccountClosedCaseCount = root.findViewById(R.id.tvAccountClosedCaseCount);
    }

    public static NotesEnquiryBinding bind(View root) {
        return new NotesEnquiryBinding(root);
    }

    public View getRoot() {
        return rootView;
    }
}
