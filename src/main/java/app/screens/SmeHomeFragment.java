/*
 * Builds the SME home screen. It inflates the layout and wires the enquiry and new-sales buttons
 * and the offer-type spinner to their listeners. It then shows the shared AppHelper loading dialog
 * at once and posts an empty request for SME packages, which SmePackagesApiCallback passes to a
 * SmePackagesCallback for this fragment. Tapping a package opens SmeProductDetailsActivity with
 * that package, taken from loadingHelper's list, as a Serializable extra, so loadingHelper must be
 * set before any item click arrives.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.SmeProductDetailsActivity;
import com.mirefen.acmapp.models.SMEPackagesModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import adapters.SmePackageAdapter;
import app.api.ApiClient;
import app.api.ListItemsFetcher;
import app.api.SmePackagesApiCallback;
import callbacks.ApiItemClickCallback;
import app.poi.AppHelper;

public class SmeHomeFragment extends Fragment implements ApiItemClickCallback {
    public View rootView;
    public ArrayList<String> offerTypes;
    public ArrayAdapter<String> offerTypeAdapter;
    public RelativeLayout enquiryButton;
    public RelativeLayout newSalesButton;
    public RecyclerView packagesRecycler;
    public Spinner offerTypeSpinner;
    public static final int DEFAULT_POSITION = 0;

    public SMEPackagesModel smePackages;
    /**
     * onItemClick reads this adapter's packages list; nothing in this class assigns it.
     */
    public SmePackageAdapter loadingHelper;


    public SmeHomeFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sme_home, container, false);

        newSalesButton = rootView.findViewById(R.id.btnNewSales);
        enquiryButton = rootView.findViewById(R.id.btnEnquiry);
        packagesRecycler = rootView.findViewById(R.id.rvSmePackage);
        offerTypeSpinner = rootView.findViewById(R.id.spinnerOfferType);


        // Each listener receives this fragment, so it can read and change the fragment's public
        // fields.
        enquiryButton.setOnClickListener(new SmeHomeClickListener(this));
        newSalesButton.setOnClickListener(new AddProductClickListener(this));
        offerTypeSpinner.setOnItemSelectedListener(new OfferTypeSpinnerListener(this));


        Activity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater2 = activity.getLayoutInflater();
        View dialogView = inflater2.inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);


        builder.setView(dialogView);

        // The loader is rebuilt and shown on every onCreateView, before the packages request
        // starts.
        AppHelper.loadingDialog = builder.create();
        // set transparent background
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();


        ListItemsFetcher apiClient = new ListItemsFetcher();
        requireActivity();
        SmePackagesCallback callback = new SmePackagesCallback(this);
        HashMap<String, String> params = new HashMap<>();
        // The params map is empty, so the request carries no parameters.
        new ApiClient().post("api/ACM/Get_Sme_Packages", params, new SmePackagesApiCallback(apiClient, callback));

        return rootView;
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(requireActivity(), SmeProductDetailsActivity.class);
        // pos indexes loadingHelper.packages directly, and the element is cast to Serializable so
        // it can go into the intent.
        intent.putExtra("SME_Packages", (Serializable) loadingHelper.packages.get(pos));
        startActivity(intent);
    }
}
