/*
 * Lists offers in a RecyclerView, one card per offer with its name, amounts in JOD, tax, initial
 * payment, commitment and speed. Tapping a card's details area opens a description popup through
 * ShortDescriptionClickListener2, and tapping the card itself goes to OfferSelectClickListener.
 * Both listeners, and the popup's buttons, reach the offer list, activity, analytics and
 * SubmitDataModel through this adapter's public fields. The popup field is shared state: the
 * description listener creates it, and the dismiss and select listeners close it.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import java.util.List;

public class OffersAdapter2 extends RecyclerView.Adapter {


    public List<GetOffersByNIDModel.Refcursor> offers;
    public Activity activity;
    public FirebaseAnalytics analytics;
    /**
     * Stays null until the first details tap, and each later details tap replaces it with a newly
     * built dialog.
     */
    public AlertDialog popup = null;
    public SubmitDataModel submitData;

    public OffersAdapter2(Activity activity, List<GetOffersByNIDModel.Refcursor> offers, SubmitDataModel submitData) {
        this.activity = activity;
        this.offers = offers;
        // Obtain the FirebaseAnalytics instance.
        this.analytics = FirebaseAnalytics.getInstance(activity);
        this.submitData = submitData;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder viewHolder = (OfferViewHolder) holder;


        // Any exception while filling the card is swallowed, so fields after the failing one keep
        // their previous text, while the card click listener below is still attached.
        try {

            viewHolder.productName.setText(offers.get(position).getPackageName() + "");
            // Each amount line is built as a localized label, " : ", the value and " JOD", for
            // example a total of 12.5 shows as the label followed by " : 12.5 JOD".
            viewHolder.totalAmount.setText(activity.getResources().getString(R.string.total_amount) + " : " + offers.get(position).getPackageTotalAmount() + " JOD");
            viewHolder.packageAmount.setText(activity.getResources().getString(R.string.pacakge_price) + " : " + offers.get(position).getPackageAmount() + " JOD");
            viewHolder.tax.setText(activity.getResources().getString(R.string.tax) + " : " + offers.get(position).getPackageTax() + " JOD");
            viewHolder.initialPayment.setText(activity.getResources().getString(R.string.inital_payment) + " : " + offers.get(position).getTotalInitial() + " JOD");
            viewHolder.details.setOnClickListener(new ShortDescriptionClickListener2(OffersAdapter2.this, position));

            // Commitment has its own try, so a failure there still lets the speed line be set.
            try {
                viewHolder.commitment.setText("مدة الإلتزام : " + offers.get(position).getCommitment());
            } catch (Exception e) {
            }
            viewHolder.speed.setText("السرعة : " + offers.get(position).getSpeed());


        } catch (Exception e) {

        }


        viewHolder.itemView.setOnClickListener(new OfferSelectClickListener(OffersAdapter2.this, position));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.adapter_packes, parent, false);
        return new OfferViewHolder(view);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        public TextView productName, packageAmount, tax, totalAmount, initialPayment, commitment, speed;
        public LinearLayout details;

        public OfferViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productName);
            totalAmount = itemView.findViewById(R.id.totalAmount);
            packageAmount = itemView.findViewById(R.id.pacakgeAmount);
            tax = itemView.findViewById(R.id.tax);
            initialPayment = itemView.findViewById(R.id.inital_payment);
            commitment = itemView.findViewById(R.id.comintment);
            speed = itemView.findViewById(R.id.speedText);
            details = itemView.findViewById(R.id.details);


        }
    }
}
