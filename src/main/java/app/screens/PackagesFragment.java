/*
 * Lists the order's eligible packages and lets the user narrow them by price, speed or commitment.
 * onCreateView takes the order from the arguments. It enriches each package with the name,
 * description and attribute values from the product list cached in preferences, and collects the
 * distinct prices, speeds and durations into three maps. The filter row opens a dialog whose
 * spinners are built from those maps. Picking a value calls filterBy, which copies the matching
 * packages into filteredPackages and swaps the adapter; reset shows allPackages again. If
 * enrichment fails, the plain sorted list is shown without the filter row.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import adapters.OffersAdapter2;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.poi.AppHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.ProductListResponse;
import com.mirefen.acmapp.models.SubmitDataModel;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackagesFragment extends Fragment {
    /**
     * Keyed and valued by the same string, so each duration appears once. It is filled in
     * onCreateView and read when the filter dialog is built.
     */
    public HashMap<String, String> durationOptions;
    /**
     * Rebuilt on every tap of the filter row; filterBy and reset dismiss it.
     */
    public AlertDialog filterDialog = null;
    public RecyclerView recyclerView;
    public View rootView;
    public HashMap<String, String> speedOptions;
    public SwipeRefreshLayout swipeRefresh;
    public SubmitDataModel homeObj;
    public ProductListResponse productsResponse;
    /**
     * Replaced in onCreateView by the order's sorted package list. This initial empty list is used
     * only before that.
     */
    public List<GetOffersByNIDModel.Refcursor> allPackages = new ArrayList();
    public List<GetOffersByNIDModel.Refcursor> filteredPackages = new ArrayList();
    /**
     * Price amounts keyed by themselves, so duplicate amounts collapse to one spinner option.
     */
    public HashMap<String, String> prices;
    public LinearLayout llFilter;

    /**
     * Kind 0 matches the package amount, 1 the speed and 2 the commitment, all by exact string
     * equality, and a package with a null field never matches. For example, amounts "100", "200",
     * "100" filtered by "100" give two packages. Any other kind does nothing. Exceptions, such as
     * a null filterDialog, are swallowed, which leaves the list as it was or with its adapter
     * already swapped.
     */
    public void filterBy(int i, String str) {
        int i2 = 0;
        if (i == 0) {
            try {
                // Cleared first, so each filter starts from the full list instead of narrowing the
                // previous result.
                this.filteredPackages.clear();
                for (int i3 = 0; i3 < this.allPackages.size(); i3++) {
                    if (this.allPackages.get(i3).getPackageAmount() != null && this.allPackages.get(i3).getPackageAmount().equals(str)) {
                        this.filteredPackages.add(this.allPackages.get(i3));
                    }
                }
                OffersAdapter2 offersAdapter = new OffersAdapter2(getActivity(), this.filteredPackages, this.homeObj);
                this.recyclerView.setAdapter(offersAdapter);
                this.filterDialog.dismiss();
            }
            catch (Exception e) {

            }

        }
        if (i == 1) {
            try {
                this.filteredPackages.clear();
                for (int i4 = 0; i4 < this.allPackages.size(); i4++) {
                    if (this.allPackages.get(i4).getSpeed() != null && this.allPackages.get(i4).getSpeed().equals(str)) {
                        this.filteredPackages.add(this.allPackages.get(i4));
                    }
                }

                OffersAdapter2 offersAdapter = new OffersAdapter2(getActivity(), this.filteredPackages, this.homeObj);
                this.recyclerView.setAdapter(offersAdapter);
                this.filterDialog.dismiss();

            } catch (Exception e) {
            }

        }
        if (i == 2) {
            try {
                this.filteredPackages.clear();
                // Reuses i2, still 0 at this point, as the loop index.
                for (; i2 < this.allPackages.size(); i2++) {
                    if (this.allPackages.get(i2).getCommitment() != null && this.allPackages.get(i2).getCommitment().equals(str)) {
                        this.filteredPackages.add(this.allPackages.get(i2));
                    }
                }
                OffersAdapter2 offersAdapter = new OffersAdapter2(getActivity(), this.filteredPackages, this.homeObj);
                this.recyclerView.setAdapter(offersAdapter);
                this.filterDialog.dismiss();
            } catch (Exception e) {

            }

        }
    }


    @Override
    public View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, android.os.Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.home_fragment, viewGroup, false);
        try {
            // Closes any loader left open by the previous step; failures, such as a missing
            // dialog, are ignored.
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // Requires arguments that hold a "homeObj" entry; without arguments this line throws
        // outside any catch.
        this.homeObj = (SubmitDataModel) getArguments().getSerializable("homeObj");
        this.prices = new HashMap();
        this.speedOptions = new HashMap();
        this.durationOptions = new HashMap();
            this.recyclerView = this.rootView.findViewById(R.id.homeRecyclerView);
            this.swipeRefresh = this.rootView.findViewById(R.id.swipeRefresh);
            this.llFilter = this.rootView.findViewById(R.id.llFilter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refreshing does no work and only stops the spinner.
                    PackagesFragment.this.swipeRefresh.setRefreshing(false);
                }
            });
            this.llFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A new dialog and new spinners are built on each tap, so the options
                        // reflect the maps at that moment.
                        View inflate = LayoutInflater.from(PackagesFragment.this.getActivity()).inflate(R.layout.dialog_filter, (ViewGroup) null);
                        AlertDialog.Builder aVar = new AlertDialog.Builder(PackagesFragment.this.getActivity(), R.style.MyCustomThemeDialog);
                        aVar.setView(inflate);
                        PackagesFragment.this.filterDialog = aVar.create();
                        Spinner spinner = inflate.findViewById(R.id.spinnerPrice);
                        Spinner spinner2 = inflate.findViewById(R.id.spinnerSpeed);
                        Spinner spinner3 = inflate.findViewById(R.id.spinnerDuration);
                        RelativeLayout relativeLayout = inflate.findViewById(R.id.btnReset);
                        try {
                            // Option order follows HashMap iteration, not price order.
                            ArrayList arrayList = new ArrayList(PackagesFragment.this.prices.values());
                            // One extra slot puts the prompt at index 0. For example, values "100"
                            // and "200" give prompt, "100", "200", and picking position 2 filters
                            // by arrayList.get(1), which is "200".
                            String[] strArr = new String[(arrayList.size() + 1)];
                            strArr[0] = "اختر السعر";
                            for (int i = 0; i < arrayList.size(); i++) {
                                strArr[i + 1] = arrayList.get(i).toString();
                            }
                            spinner.setAdapter(new ArrayAdapter(PackagesFragment.this.getActivity(), R.layout.spinner_white_item, strArr));
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }

                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                                    // A spinner reports its initial position 0 as a selection, and
                                    // position 0 is the prompt, so only i > 0 filters; i - 1 maps
                                    // back into arrayList.
                                    if (i > 0) {
                                        PackagesFragment.this.filterBy(0, ((String) arrayList.get(i - 1)).toString());
                                    }
                                }
                            });
                        } catch (Exception ignored) {
                        }
                        try {
                            ArrayList arrayList2 = new ArrayList(PackagesFragment.this.speedOptions.values());
                            String[] strArr2 = new String[(arrayList2.size() + 1)];
                            strArr2[0] = "اختر السرعة";
                            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                                strArr2[i2 + 1] = arrayList2.get(i2).toString();
                            }
                            spinner2.setAdapter(new ArrayAdapter(PackagesFragment.this.getActivity(), R.layout.spinner_white_item, strArr2));
                            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }

                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                                    if (i > 0) {
                                        PackagesFragment.this.filterBy(1, ((String) arrayList2.get(i - 1)).toString());
                                    }
                                }
                            });
                        } catch (Exception ignored) {
                        }
                        try {
                            ArrayList arrayList3 = new ArrayList(PackagesFragment.this.durationOptions.values());
                            String[] strArr3 = new String[(arrayList3.size() + 1)];
                            strArr3[0] = "اختر المدة";
                            for (int i3 = 0; i3 < arrayList3.size(); i3++) {
                                strArr3[i3 + 1] = arrayList3.get(i3).toString();
                            }
                            spinner3.setAdapter(new ArrayAdapter(PackagesFragment.this.getActivity(), R.layout.spinner_white_item, strArr3));
                            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }

                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                                    if (i > 0) {
                                        PackagesFragment.this.filterBy(2, ((String) arrayList3.get(i - 1)).toString());
                                    }
                                }
                            });
                        } catch (Exception ignored) {
                        }
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // Shows the full allPackages list and leaves filteredPackages as
                                // it was.
                                PackagesFragment.this.recyclerView.setAdapter(new OffersAdapter2(PackagesFragment.this.getActivity(), PackagesFragment.this.allPackages, PackagesFragment.this.homeObj));
                                PackagesFragment.this.filterDialog.dismiss();
                            }
                        });
                        if (PackagesFragment.this.filterDialog.isShowing()) {
                            PackagesFragment.this.filterDialog.dismiss();
                        }
                        PackagesFragment.this.filterDialog.show();
                    } catch (Exception ignored) {
                    }
                }
            });
            try {
                // This is the product list cached under "home". If it cannot be read,
                // productsResponse stays null, the lookups below throw, and the catch at the end
                // shows the plain sorted list instead.
                this.productsResponse = (ProductListResponse) PrefsHelper.getObject(getActivity(), "home", ProductListResponse.class);
            } catch (Exception ignored) {
            }
            ((MainActivity) getActivity()).updateSteps(3, 0, getResources().getString(R.string.step4));
            try {
                this.allPackages = this.homeObj.getSortedElgibalPackges();
                // With no eligible packages, no adapter is set and the filter row keeps its layout
                // visibility.
                if (this.allPackages != null && !this.allPackages.isEmpty()) {
                    this.swipeRefresh.setRefreshing(false);
                    this.llFilter.setVisibility(View.VISIBLE);
                    int i = 0;
                    while (i < this.allPackages.size()) {
                        // Each amount maps to itself, so amounts "100", "100", "150" give the
                        // price spinner two options.
                        this.prices.put(this.allPackages.get(i).getPackageAmount(), this.allPackages.get(i).getPackageAmount());
                        // Products match packages by product code equal to package code; when
                        // several products match, the last one's short description wins.
                        for (int i2 = 0; i2 < this.productsResponse.getResult().size(); i2++) {
                            if (this.productsResponse.getResult().get(i2).getProductCode().equals(this.allPackages.get(i).getPackageCode())) {
                                this.allPackages.get(i).setShort_description(this.productsResponse.getResult().get(i2).getShortDescription());
                            }
                        }
                        i++;
                    }
                    for (int i3 = 0; i3 < this.allPackages.size(); i3++) {
                        for (int i4 = 0; i4 < this.productsResponse.getResult().size(); i4++) {
                            if (this.productsResponse.getResult().get(i4).getProductCode().equals(this.allPackages.get(i3).getPackageCode())) {
                                try {
                                    // The cached name replaces the package name only when it is
                                    // non-null and non-empty.
                                    if (!(this.productsResponse.getResult().get(i4).getProductName() == null || this.productsResponse.getResult().get(i4).getProductName().equals(""))) {
                                        this.allPackages.get(i3).setPackageName(this.productsResponse.getResult().get(i4).getProductName());
                                    }
                                } catch (Exception ignored) {
                                }

                                for (int i5 = 0; i5 < this.productsResponse.getResult().get(i4).getAttribute().size(); i5++) {
                                    // Attributes are classified by Arabic keywords in their name.
                                    // A match sets the package's commitment and records the value
                                    // as a duration option.
                                    if (this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("مدة") || this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("الالتزام")) {
                                        // Concatenating with "" turns the value into a string, and
                                        // a null value becomes "null".
                                        this.allPackages.get(i3).setCommitment(((ProductListResponse.ProductAttribute)(this.productsResponse.getResult().get(i4).getAttribute().get(i5))).getValue() + "");
                                        HashMap<String, String> hashMap = this.durationOptions;
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue());
                                        sb.append("");
                                        hashMap.put(sb.toString(), this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue() + "");
                                    }


                                    // A separate keyword sets the speed, and one attribute can
                                    // match both checks.
                                    if (this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("سرعه")) {
                                        this.allPackages.get(i3).setSpeed(this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue() + "");
                                        HashMap<String, String> hashMap2 = this.speedOptions;
                                        StringBuilder sb2 = new StringBuilder();
                                        sb2.append(this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue());
                                        sb2.append("");
                                        hashMap2.put(sb2.toString(), this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue() + "");
                                    }
                                    // Kept in its own try, so a failure here skips only this
                                    // attribute's free-months and extender values.
                                    try {
                                        // Names containing "Free" or "Month" set the free months
                                        // and "Extender" sets the extender; these checks are
                                        // case-sensitive.
                                        if (this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("Free") || this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("Month")) {
                                            this.allPackages.get(i3).setFreeMonths(this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue() + "");
                                        }
                                        if (this.productsResponse.getResult().get(i4).getAttribute().get(i5).getName().contains("Extender")) {
                                            this.allPackages.get(i3).setExtender(this.productsResponse.getResult().get(i4).getAttribute().get(i5).getValue() + "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // The unfiltered, enriched list is shown first, and filters replace the
                    // adapter later.
                    this.recyclerView.setAdapter(new OffersAdapter2(getActivity(), this.allPackages, this.homeObj));
                }
            } catch (Exception ignored) {
                // Fallback for any failure above: the filter row is hidden and the order's plain
                // sorted list is shown without enrichment.
                this.llFilter.setVisibility(View.GONE);
                this.allPackages = this.homeObj.getSorted();
                this.recyclerView.setAdapter(new OffersAdapter2(getActivity(), this.allPackages, this.homeObj));
            }
        try {
            // Logs the screen name; a logging error never stops the screen from loading.
            new AppHelper().logToDatabase(getActivity(), "select_package_screen");
        } catch (Exception ignored) {
        }
        ((MainActivity) getActivity()).updateSteps(4, 0, getResources().getString(R.string.step5));
        return this.rootView;
    }
}
