/*
 * Shows case items in a RecyclerView; each row has a case number, creation date, problem code,
 * resolution and a last-feedback button. onCreateViewHolder inflates the item layout and checks
 * that each of its thirteen child views exists. It packs them with the root card into a
 * CaseBinding, which is wrapped in a CaseViewHolder. onBindViewHolder fills the bound views by
 * position and attaches a CaseItemClickListener. That listener calls the shared callback field
 * with the row position.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.poi.ViewHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.CaseByStatusModel;
import com.mirefen.acmapp.utilites.CustomTextView;
import databinding.CaseBinding;
import callbacks.ApiItemClickCallback;

import java.util.List;

public class CasesAdapter extends RecyclerView.Adapter {

    /**
     * Every CaseItemClickListener reads this field when it is clicked, so replacing it redirects
     * taps on rows that are already bound.
     */
    public ApiItemClickCallback callback;

    public CasesAdapter(List<CaseByStatusModel.CaseItem> cases, ApiItemClickCallback callback) {
        this.cases = cases;
        this.callback = callback;
    }

    /**
     * The list is kept by reference; getItemCount treats null as empty, so the adapter can be
     * created before data arrives.
     */
    public List<CaseByStatusModel.CaseItem> cases;

    @Override
    public int getItemCount() {
        return cases == null ? 0 : cases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaseViewHolder caseViewHolder = (CaseViewHolder) holder;
        caseViewHolder.binding.tvCaseNumber.setText(cases.get(position).getCaseNumber());
        caseViewHolder.binding.tvCaseDate.setText(cases.get(position).getCreationDate());
        caseViewHolder.binding.tvProblemCode.setText(cases.get(position).getProblemCode());
        caseViewHolder.binding.tvResolutionCode.setText(cases.get(position).getResolution());
        // Both tests hold exactly when the comments string is empty, so any comment text shows the
        // button. Visibility is set in both branches because a recycled holder keeps the state of
        // the row it showed before.
        if (cases.get(position).getComments().isEmpty() && cases.get(position).getComments().equalsIgnoreCase("")) {
            caseViewHolder.binding.btnLastFeedback.setVisibility(View.GONE);
        } else {
            caseViewHolder.binding.btnLastFeedback.setVisibility(View.VISIBLE);
        }
        // A new listener is made on each bind, so the position it reports is the one this row had
        // when it was bound.
        caseViewHolder.binding.btnLastFeedback.setOnClickListener(new CaseItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InflateHelper.inflateRow(parent, R.layout.item_case, parent, false);

        // Looks up every view of the item layout; the id of the first missing one is reported
        int missingId = R.id.btnLastFeedback;
        // Each step stores the id it is about to check in missingId before the lookup. On the
        // first null the message below therefore names that view: if customTextView12 is absent,
        // missingId was set to it just before its lookup, and the nesting falls through to the
        // throw.
        Button btnLastFeedback = (Button) ViewHelper.find(itemView, R.id.btnLastFeedback);
        if (btnLastFeedback != null) {
            missingId = R.id.customTextView1;
            CustomTextView customTextView1 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView1);
            if (customTextView1 != null) {
                missingId = R.id.customTextView11;
                CustomTextView customTextView11 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView11);
                if (customTextView11 != null) {
                    missingId = R.id.customTextView12;
                    CustomTextView customTextView12 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView12);
                    if (customTextView12 != null) {
                        missingId = R.id.customTextView13;
                        CustomTextView customTextView13 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView13);
                        if (customTextView13 != null) {
                            missingId = R.id.customTextView3;
                            CustomTextView customTextView3 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView3);
                            if (customTextView3 != null) {
                                missingId = R.id.customTextView7;
                                CustomTextView customTextView7 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView7);
                                if (customTextView7 != null) {
                                    missingId = R.id.customTextView8;
                                    CustomTextView customTextView8 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView8);
                                    if (customTextView8 != null) {
                                        missingId = R.id.customTextView9;
                                        CustomTextView customTextView9 = (CustomTextView) ViewHelper.find(itemView, R.id.customTextView9);
                                        if (customTextView9 != null) {
                                            missingId = R.id.tvCaseDate;
                                            CustomTextView tvCaseDate = (CustomTextView) ViewHelper.find(itemView, R.id.tvCaseDate);
                                            if (tvCaseDate != null) {
                                                missingId = R.id.tvCaseNumber;
                                                CustomTextView tvCaseNumber = (CustomTextView) ViewHelper.find(itemView, R.id.tvCaseNumber);
                                                if (tvCaseNumber != null) {
                                                    missingId = R.id.tvProblemCode;
                                                    CustomTextView tvProblemCode = (CustomTextView) ViewHelper.find(itemView,
                                                            R.id.tvProblemCode);
                                                    if (tvProblemCode != null) {
                                                        missingId = R.id.tvResolutionCode;
                                                        CustomTextView tvResolutionCode = (CustomTextView) ViewHelper.find(itemView,
                                                                R.id.tvResolutionCode);
                                                        if (tvResolutionCode != null) {
                                                            // The root of the item layout must be a CardView, or
                                                            // this cast throws ClassCastException.
                                                            CardView rootView = (CardView) itemView;
                                                            // The arguments are positional and must follow the
                                                            // order of CaseBinding's constructor; swapping two
                                                            // views of the same type would still compile but
                                                            // bind the wrong fields.
                                                            CaseBinding binding = new CaseBinding(rootView, btnLastFeedback,
                                                                    customTextView1, customTextView11, customTextView12,
                                                                    customTextView13, customTextView3, customTextView7,
                                                                    customTextView8, customTextView9, tvCaseDate,
                                                                    tvCaseNumber, tvProblemCode, tvResolutionCode);
                                                            // This is the only successful exit; every missing
                                                            // view falls through to the exception below.
                                                            return new CaseViewHolder(binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/name" form, so the error
        // names the view rather than a raw number.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Holds the whole binding, so onBindViewHolder reaches each child view through it without
     * further lookups.
     */
    public static class CaseViewHolder extends RecyclerView.ViewHolder {
        public CaseBinding binding;

        public CaseViewHolder(CaseBinding binding) {
            // The binding's root card becomes the holder's itemView.
            super(binding.rootView);
            this.binding = binding;
        }
    }

}
