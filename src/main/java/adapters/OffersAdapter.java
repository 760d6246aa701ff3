/*
 * Shows offered packages, each row with name, total amount, package price, tax and initial payment
 * in JOD, plus commitment and speed. The activity supplies the label strings, and
 * onCreateViewHolder inflates the offers row into an OfferViewHolder. onBindViewHolder fills it
 * and gives the details layout a ShortDescriptionClickListener for that position. The dialog field
 * is shared with CancelDialogListener and CloseDialogListener, which dismiss it.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GetOffersByNIDModel;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<GetOffersByNIDModel.Refcursor> offers;
    /**
     * Stays null until something assigns it; both dismiss listeners read it and need it set before
     * they are clicked.
     */
    public androidx.appcompat.app.AlertDialog dialog = null;

    public OffersAdapter(Activity activity, List<GetOffersByNIDModel.Refcursor> offers) {
        this.offers = offers;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder offerViewHolder = (OfferViewHolder) holder;

        // Any exception here is swallowed, so a failing getter stops the remaining fields of this
        // row from being set, and they keep text from a recycled row.
        try {
            offerViewHolder.productNameView.setText("" + offers.get(position).getPackageName());
            // Each amount line is built as label, " : ", value, " JOD"; a total of 25.5 shows as
            // the total_amount label, then " : 25.5 JOD".
            offerViewHolder.totalAmountView.setText(activity.getResources().getString(R.string.total_amount) + " : " + offers.get(position).getPackageTotalAmount() + " JOD");
            offerViewHolder.packageAmountView.setText(activity.getResources().getString(R.string.pacakge_price) + " : " + offers.get(position).getPackageAmount() + " JOD");
            offerViewHolder.taxView.setText(activity.getResources().getString(R.string.tax) + " : " + offers.get(position).getPackageTax() + " JOD");
            offerViewHolder.initialPaymentView.setText(activity.getResources().getString(R.string.inital_payment) + " : " + offers.get(position).getTotalInitial() + " JOD");
            // The details listener is attached before commitment and speed, so a failure in those
            // later lines still leaves the tap working.
            offerViewHolder.detailsLayout.setOnClickListener(new ShortDescriptionClickListener(this, position));

            // This inner try lets a commitment failure pass without skipping the speed line below.
            try {
                offerViewHolder.commitmentView.setText("مدة الإلتزام : " + offers.get(position).getCommitment());
            } catch (Exception ex) {
            }

            offerViewHolder.speedView.setText("السرعة : " + offers.get(position).getSpeed());
        } catch (Exception ex) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InflateHelper.inflateRow(parent, R.layout.offers_row, parent, false);

        return new OfferViewHolder(itemView);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView, totalAmountView, packageAmountView, taxView, initialPaymentView;
        public TextView commitmentView,speedView;
        public LinearLayout detailsLayout;

        public OfferViewHolder(View itemView) {
            super(itemView);

            this.productNameView = (TextView) itemView.findViewById(R.id.productName);
            this.totalAmountView = (TextView) itemView.findViewById(R.id.totalAmount);
            this.packageAmountView = (TextView) itemView.findViewById(R.id.pacakgeAmount);
            this.taxView = (TextView) itemView.findViewById(R.id.tax);
            this.initialPaymentView = (TextView) itemView.findViewById(R.id.inital_payment);
            this.commitmentView = (TextView) itemView.findViewById(R.id.comintment);
            this.speedView = (TextView) itemView.findViewById(R.id.speedText);
            this.detailsLayout = (LinearLayout) itemView.findViewById(R.id.details);
        }
    }

}
