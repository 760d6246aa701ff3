/*
 * Shows one SME package's details. onCreate reads the SMEPackage serialized in the intent, binds
 * the views and wires the close icon to SmeProductDetailsCloseListener. It fills each view with
 * Arabic labels followed by the package's values, with tax before without tax, and renders the
 * free-form details as HTML.
 */
package com.mirefen.acmapp.activities;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMEPackage;

/**
 * Details of one SME package (extra "SME_Packages"), opened from the SME home list.
 */
public class SmeProductDetailsActivity extends AppCompatActivity {

    public SMEPackage smePackage;
    public TextView packageNameView, offerTypeView, priceView, feesView, commitmentView, speedView, detailsView;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sme_product_details);
        // The extra must be present; with no package, the setText calls below throw.
        smePackage = (SMEPackage) getIntent().getSerializableExtra("SME_Packages");

        packageNameView = findViewById(R.id.tvPackageName);
        offerTypeView = findViewById(R.id.tvOfferType);
        priceView = findViewById(R.id.tvPrice);
        feesView = findViewById(R.id.tvFees);
        commitmentView = findViewById(R.id.tvCommitment);
        speedView = findViewById(R.id.tvSpeed);
        detailsView = findViewById(R.id.tvDetails);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new SmeProductDetailsCloseListener(this));

        packageNameView.setText(smePackage.getPackageName());
        offerTypeView.setText(smePackage.getOfferType());
        // String joining prints a missing value as "null"; each value with tax sits on the first
        // line and the one without tax on the second.
        priceView.setText("الاشتراك الشهري شامل الضريبة :" + smePackage.getPriceWithTax()
                + "\nالسعر بدون ضريبة :" + smePackage.getPrice());
        feesView.setText("رسوم تأسيس الخدمة :" + smePackage.getFeesWithTax()
                + "\nالرسوم بدون ضريبة :" + smePackage.getFees());
        commitmentView.setText("مدة الالتزام :" + smePackage.getCommitPeriod());
        speedView.setText("سرعة التنزيل :" + smePackage.getSpeedDownload()
                + "\nسرعة الرفع :" + smePackage.getSpeedUpload());
        // Null details show as empty text; anything else is rendered by Html.fromHtml, so its tags
        // become formatting.
        detailsView.setText(Html.fromHtml(smePackage.getDetailes() == null ? "" : smePackage.getDetailes()));
    }
}
