/*
 * Shows a list of offers for the current sale and lets the user narrow it by package amount, speed
 * or commitment. onCreateView builds the list view and loads the cached product catalogue. It then
 * shows a blocking loading dialog and starts one request, chosen from stored flags, passing this
 * fragment to the callback it creates. mergeOfferDetails copies catalogue details onto each offer
 * by matching package code to product code, gathers the distinct filter values into three maps,
 * and installs the adapter. filterOffers later swaps in an adapter over a subset of those merged
 * offers.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.OffersResponseModel;
import com.mirefen.acmapp.models.ProductListResponse;
import com.mirefen.acmapp.models.SubmitDataModel;

import adapters.OffersAdapter;
import app.api.ApiClient;
import app.api.OffersCallback;
import app.api.SalesApi;
import app.poi.AppHelper;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AvailableOffersFragment extends BaseFragment {
    /**
     * Static, so every instance shares it, and it must be set before onCreateView runs. The 4G
     * branch writes its type into it, and the 5G and 4G requests send it.
     */
    public static SubmitDataModel submitData;
    public RecyclerView offersRecycler;
    public OffersAdapter offersAdapter;
    public OffersResponseModel offersPayload;
    public androidx.appcompat.app.AlertDialog filterDialog = null;
    public LinearLayout filterLayout;
    /**
     * Reused by every filter: it is cleared and refilled in place, and each new adapter is given
     * this same list instance.
     */
    public List<GetOffersByNIDModel.Refcursor> filteredOffers = new ArrayList<>();
    /**
     * Used as a set of distinct values: key and value are the same string, so duplicate amounts
     * collapse into one entry. onCreateView creates it and mergeOfferDetails fills it.
     */
    public HashMap<String, String> packageAmounts;
    /**
     * Distinct speed values, kept the same way as packageAmounts.
     */
    public HashMap<String, String> speedValues;
    /**
     * Distinct commitment values, kept the same way as packageAmounts.
     */
    public HashMap<String, String> commitmentValues;
    /**
     * Cached product catalogue read in onCreateView. It stays null if reading fails, which only
     * the first loop of mergeOfferDetails checks for.
     */
    public ProductListResponse catalogModel;

    /**
     * Takes the fragment as a parameter instead of using this. It expects offersPayload to hold
     * the received offers and the three value maps to exist. Whatever throws inside, the outer
     * catch still builds an adapter over the refcursor list as it stands. The list is then shown
     * with whatever details were merged before the failure.
     */
    public static void mergeOfferDetails(AvailableOffersFragment fragment) {
        try {
            for (int i = 0; i < fragment.offersPayload.getRefcursor().size(); i++) {
                // Every offer's amount is recorded, whether or not it matches a catalogue product.
                fragment.packageAmounts.put(fragment.offersPayload.getRefcursor().get(i).getPackageAmount(), fragment.offersPayload.getRefcursor().get(i).getPackageAmount());
                // The null check sits in the loop condition, so without a catalogue this loop only
                // collects amounts.
                for (int j = 0; fragment.catalogModel != null && j < fragment.catalogModel.getResult().size(); j++) {
                    if (fragment.catalogModel.getResult().get(j).getProductCode().equals(fragment.offersPayload.getRefcursor().get(i).getPackageCode())) {
                        // Each catalogue product with the same code overwrites the description, so
                        // the last match wins.
                        fragment.offersPayload.getRefcursor().get(i).setShort_description(fragment.catalogModel.getResult().get(j).getShortDescription());
                    }
                }
            }
            for (int i = 0; i < fragment.offersPayload.getRefcursor().size(); i++) {
                // This loop reads catalogModel without a null check. With no catalogue it throws,
                // and control jumps to the outer catch.
                for (int j = 0; j < fragment.catalogModel.getResult().size(); j++) {
                    if (fragment.catalogModel.getResult().get(j).getProductCode().equals(fragment.offersPayload.getRefcursor().get(i).getPackageCode())) {
                        try {
                            // A null or empty product name keeps the offer's current package name.
                            // The inner catch keeps a failure here from skipping the attribute
                            // pass below.
                            if (fragment.catalogModel.getResult().get(j).getProductName() != null && !fragment.catalogModel.getResult().get(j).getProductName().equals("")) {
                                fragment.offersPayload.getRefcursor().get(i).setPackageName(fragment.catalogModel.getResult().get(j).getProductName());
                            }
                        } catch (Exception e) {

                        }
                        // Each attribute is matched by a substring of its name. One attribute can
                        // set several fields, and a later matching attribute overwrites an earlier
                        // one on the same offer.
                        for (int k = 0; k < fragment.catalogModel.getResult().get(j).getAttribute().size(); k++) {
                            if (fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("مدة")
                                    || fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("الالتزام")) {

                                // Concatenating with "" turns any value into text (a null value
                                // becomes "null"). The stored text therefore equals the map key
                                // exactly, which the equality test in filterOffers relies on.
                                fragment.offersPayload.getRefcursor().get(i).setCommitment("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                                fragment.commitmentValues.put("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue(), "" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                            }
                            // Its values feed speedValues the same way commitment values feed
                            // commitmentValues.
                            if (fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("سرعه")) {
                                fragment.offersPayload.getRefcursor().get(i).setSpeed("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                                fragment.speedValues.put("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue(), "" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                            }
                            // A failure here only loses this attribute's free-month or extender
                            // value, and the loop continues with the next attribute.
                            try {
                                // The match on "Free" or "Month" is case-sensitive. Free months
                                // and extender are not gathered into any filter map.
                                if (fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("Free") || fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("Month")) {
                                    fragment.offersPayload.getRefcursor().get(i).setFreeMonths("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                                }
                                if (fragment.catalogModel.getResult().get(j).getAttribute().get(k).getName().contains("Extender")) {
                                    fragment.offersPayload.getRefcursor().get(i).setExtender("" + fragment.catalogModel.getResult().get(j).getAttribute().get(k).getValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Rebuilds the adapter over the full, now enriched refcursor list, replacing any
            // earlier adapter.
            fragment.offersAdapter = new OffersAdapter(fragment.requireActivity(), fragment.offersPayload.getRefcursor());
            fragment.offersRecycler.setAdapter(fragment.offersAdapter);

        } catch (Exception e) {
            fragment.offersAdapter = new OffersAdapter(fragment.requireActivity(), fragment.offersPayload.getRefcursor());
            fragment.offersRecycler.setAdapter(fragment.offersAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_available_offers, container, false);
        try {
            // A missing or unreadable cache leaves catalogModel null instead of stopping the
            // screen.
            catalogModel = (ProductListResponse) PrefsHelper.getObject(getActivity(), "home", ProductListResponse.class);
        } catch (Exception e) {

        }
        // The maps are recreated on each view creation, so values gathered for an earlier view are
        // dropped.
        packageAmounts = new HashMap<>();
        speedValues = new HashMap<>();
        commitmentValues = new HashMap<>();
        filterLayout = v.findViewById(R.id.llFilter);
        offersRecycler = v.findViewById(R.id.recyclerAvailableBundle);
        offersPayload = new OffersResponseModel();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        offersRecycler.setLayoutManager(linearLayoutManager);
        // Flags are checked in the order 5G, UFA, 4G, and only the first true one starts a
        // request. With none set, no request is sent and the list gets no adapter here.
        if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false)) {
            Activity callback = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(callback);
            LayoutInflater inflater2 = callback.getLayoutInflater();
            View view = inflater2.inflate(R.layout.new_animation_layout, null);
            // The loading dialog and its indicator live in AppHelper statics, the same ones that
            // callbacks such as NewLeadsCallback hide, dismiss and set to null.
            AppHelper.loadingIndicator = view.findViewById(R.id.avi);
            builder.setView(view);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Not cancelable, so the back key cannot close it while the request runs.
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            // showLoaderForSalesApi is given the indicator and returns the api object whose
            // get5GProducts sends submitData. FiveGOffersCallback receives this fragment to
            // deliver the result.
            app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator).get5GProducts(requireActivity(), submitData, new FiveGOffersCallback(this));
        } else if (PrefsHelper.getBoolean(requireActivity(), "IS_UFA", false)) {
            //Start loading
            Activity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater2 = activity.getLayoutInflater();
            View view = inflater2.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = view.findViewById(R.id.avi);
            builder.setView(view);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            SalesApi api = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
            FragmentActivity activity2 = requireActivity();
            UfaOffersCallback ufaOffersCallback = new UfaOffersCallback(this);
            // Request parameters LANGUAGE and VERSION; DEALER_ID is added next.
            HashMap data = app.poi.ParamsHelper.pairs("LANGUAGE", "ar", "VERSION", "android_1");
            // The dealer id is read from the Login object stored in preferences and sent as text.
            data.put("DEALER_ID", "" + ((LoginModel) PrefsHelper.getObject(activity2, "Login", LoginModel.class)).getId());
            // OffersCallback wraps the api object and UfaOffersCallback, so this endpoint's reply
            // reaches the fragment through that callback.
            new ApiClient().post("api/acm/GetOffersByNIDDynamic_UFA", data, new OffersCallback(api, ufaOffersCallback));
        } else if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_4G", false)) {
            // Written into the shared static submitData before the request, so any later reader of
            // that object sees it too.
            submitData.setType4G("ALL");
            Activity callback = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(callback);
            LayoutInflater inflater2 = callback.getLayoutInflater();
            View view = inflater2.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = view.findViewById(R.id.avi);
            builder.setView(view);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator).get4GProducts(requireActivity(), submitData, new FourGOffersCallback(this));
        }
        // Attached on every path, even when no request was started.
        filterLayout.setOnClickListener(new FilterDialogOpener(this));
        return v;
    }

    /**
     * code selects the field compared with data: 0 is package amount, 1 is speed, 2 is commitment,
     * and any other code does nothing. For example, filterOffers(1, "100") keeps only offers whose
     * speed text equals "100"; with no match the list becomes empty. Offers with a null field
     * never match.
     */
    public void filterOffers(int code, String data) {
        if (code == 0) {
            try {
                filteredOffers.clear();
                for (int i = 0; i < offersPayload.getRefcursor().size(); i++) {
                    if (offersPayload.getRefcursor().get(i).getPackageAmount() != null && offersPayload.getRefcursor().get(i).getPackageAmount().equals(data)) {
                        filteredOffers.add(offersPayload.getRefcursor().get(i));
                    }
                }
                offersAdapter = new OffersAdapter(requireActivity(), filteredOffers);
                offersRecycler.setAdapter(offersAdapter);
                // Dismissed only after the new adapter is set. If filterDialog is null this throws
                // into the empty catch, after the list has already changed.
                filterDialog.dismiss();
            } catch (Exception e) {

            }
        }
        if (code == 1) {
            try {
                filteredOffers.clear();
                for (int i = 0; i < offersPayload.getRefcursor().size(); i++) {
                    if (offersPayload.getRefcursor().get(i).getSpeed() != null && offersPayload.getRefcursor().get(i).getSpeed().equals(data)) {
                        filteredOffers.add(offersPayload.getRefcursor().get(i));
                    }
                }
                offersAdapter = new OffersAdapter(requireActivity(), filteredOffers);
                offersRecycler.setAdapter(offersAdapter);
                filterDialog.dismiss();
            } catch (Exception e) {

            }
        }
        if (code == 2) {
            try {
                filteredOffers.clear();
                for (int i = 0; i < offersPayload.getRefcursor().size(); i++) {
                    if (offersPayload.getRefcursor().get(i).getCommitment() != null && offersPayload.getRefcursor().get(i).getCommitment().equals(data)) {
                        filteredOffers.add(offersPayload.getRefcursor().get(i));
                    }
                }
                offersAdapter = new OffersAdapter(requireActivity(), filteredOffers);
                offersRecycler.setAdapter(offersAdapter);
                filterDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }
}
