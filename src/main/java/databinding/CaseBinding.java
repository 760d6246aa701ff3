/*
 * Holds the views of one case row. The caller passes them all in and the class keeps them in final
 * fields; it finds no views itself and has no behaviour.
 */
package databinding;

import android.widget.Button;

import androidx.cardview.widget.CardView;

import com.mirefen.acmapp.utilites.CustomTextView;

/**
 * The views of one case row (layout item_case): the labels, the four values and the feedback
 * button.
 */
public class CaseBinding {

    public final CardView rootView;
    public final Button btnLastFeedback;
    /**
     * All eight share one type, so passing two of them to the constructor in swapped order still
     * compiles. Callers must keep to the parameter order.
     */
    public final CustomTextView customTextView1, customTextView11, customTextView12, customTextView13,
            customTextView3, customTextView7, customTextView8, customTextView9;
    /**
     * The four value views have the same type too, so their argument order matters in the same
     * way.
     */
    public final CustomTextView tvCaseDate, tvCaseNumber, tvProblemCode, tvResolutionCode;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public CaseBinding(CardView rootView, Button btnLastFeedback, CustomTextView customTextView1,
                       CustomTextView customTextView11, CustomTextView customTextView12, CustomTextView customTextView13,
                       CustomTextView customTextView3, CustomTextView customTextView7, CustomTextView customTextView8,
                       CustomTextView customTextView9, CustomTextView tvCaseDate, CustomTextView tvCaseNumber,
                       CustomTextView tvProblemCode, CustomTextView tvResolutionCode) {
        this.rootView = rootView;
        this.btnLastFeedback = btnLastFeedback;
        this.customTextView1 = customTextView1;
        this.customTextView11 = customTextView11;
        this.customTextView12 = customTextView12;
        this.customTextView13 = customTextView13;
        this.customTextView3 = customTextView3;
        this.customTextView7 = customTextView7;
        this.customTextView8 = customTextView8;
        this.customTextView9 = customTextView9;
        this.tvCaseDate = tvCaseDate;
        this.tvCaseNumber = tvCaseNumber;
        this.tvProblemCode = tvProblemCode;
        this.tvResolutionCode = tvResolutionCode;
    }
}
