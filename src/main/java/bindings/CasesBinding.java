package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the SME case list screen (layout fragment_cases).
 */
public class CasesBinding {

    public final ConstraintLayout rootView;
    public final RecyclerView casesList;

    public CasesBinding(ConstraintLayout rootView, RecyclerView casesList) {
        this.rootView = rootView;
        this.casesList = casesList;
    }
}
