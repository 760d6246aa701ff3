/*
 * Lists SMEPackage entries. Each row shows the package name and four labelled amounts: monthly
 * price and setup fees with tax, and fees and price without tax. Each amount is set in its own try
 * block that prints the stack trace and moves on. A row click goes through PackageClickListener to
 * listener.onItemClick with the bound index, and the caller maps that index back to a package.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.poi.InflateHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMEPackage;

import java.util.List;

import callbacks.ApiItemClickCallback;

public class SmePackageAdapter extends RecyclerView.Adapter {

    public List<SMEPackage> packages;
    public ApiItemClickCallback listener;

    /**
     * The list is held by reference and must not be null, since getItemCount calls size on it.
     */
    public SmePackageAdapter(List<SMEPackage> packageList, Context context, ApiItemClickCallback listener) {
        this.packages = packageList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InflateHelper.inflateRow(parent, R.layout.item_sme_packages, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;

        // Set package name
        packageViewHolder.packageName.setText(packages.get(position).getPackageName());


        try {
            // Each label is an Arabic prefix joined to the value by string concatenation, so a
            // null amount shows as "null" instead of throwing.
            packageViewHolder.priceWithTax.setText( "الاشتراك الشهري شامل الضريبة :" + packages.get(position).getPriceWithTax());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set fees with tax
        try {
            packageViewHolder.feesWithTax.setText("رسوم تأسيس الخدمة :" + packages.get(position).getFeesWithTax());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set fees without tax
        try {
            packageViewHolder.feesWithoutTax.setText("الرسوم بدون ضريبة :" + packages.get(position).getFees());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set price without tax
        try {
            packageViewHolder.priceWithoutTax.setText("السعر بدون ضريبة :" +  packages.get(position).getPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The click listener keeps the position from this bind. Rows must be rebound after the
        // list changes so that clicks report current indices.
        holder.itemView.setOnClickListener(new PackageClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView packageName, priceWithTax, feesWithTax, feesWithoutTax, priceWithoutTax;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.packageName);
            priceWithTax = itemView.findViewById(R.id.priceWithTax);
            feesWithTax = itemView.findViewById(R.id.feesWithTax);
            feesWithoutTax = itemView.findViewById(R.id.feeswithoutTax);
            priceWithoutTax = itemView.findViewById(R.id.pricewithoutTax);
        }
    }
}
