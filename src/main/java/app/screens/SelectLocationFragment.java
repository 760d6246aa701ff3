/*
 * Runs the location step in three asynchronous strands started from onCreateView: the device
 * position is read once and becomes the starting pin once the map is ready, the early-sale areas
 * are fetched into areas, and the confirm button starts a coverage lookup for the current pin.
 * latitude and longitude are the shared state: set from GPS, overwritten by map taps, and read by
 * checkCoverage. A covered place leads to the building sheet; the static askNewOrExistingLine
 * later routes the static sale either to packages or to number selection.
 */
package app.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GISgetLocationModel;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.GPSLocation;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.model.ApiDataResponse;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The sale's location step when Play Services are there: the customer's place is picked on a map
 * (starting at the device's position), its fibre coverage is looked up, and the building number is
 * asked for in a bottom sheet whose confirm (ConfirmLocationClickListener) requests the offers.
 */
public class SelectLocationFragment extends Fragment {
    /** The sale in progress, handed on by CustomerInfoFragment. */
    public static SubmitDataModel submitData;
    /** The offers by national id, the customer's existing numbers and the offers picked for a new sale (NidOffersCallback). */
    public List<GetOffersByNIDModel.Refcursor> offers = new ArrayList<>();
    public HashMap<String, String> parameters = new HashMap<>();
    /**
     * askNewOrExistingLine appends the NEW_SALE offers to this list and sets it on the sale; it is
     * not cleared in this class.
     */
    public List<GetOffersByNIDModel.Refcursor> selectedPackages = new ArrayList<>();
    /** The coverage types that make an early sale (OffersJsonCallback). */
    public List<ApiDataResponse.Area> areas = new ArrayList<>();
    public EditText searchResult;
    public FrameLayout loadingFrame;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Start as the GPS reading and are replaced by each map tap; checkCoverage sends whatever they
     * hold when confirm is pressed.
     */
    public double latitude;
    public double longitude;
    /**
     * Null until showMap runs, so the tap handler that moves it exists only after it is set.
     */
    public Marker marker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_location, container, false);
        ((MainActivity) requireActivity()).updateSteps(3, 0, getResources().getString(R.string.step4));
        searchResult = root.findViewById(R.id.searchResult);
        loadingFrame = root.findViewById(R.id.loadingFrame);
        loadingIndicator = root.findViewById(R.id.loadingIndicator);

        // The position is read once at creation; a confirm tap before the map is ready checks this
        // GPS position.
        GPSLocation gps = new GPSLocation(requireActivity());
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
        SupportMapFragment map = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.mapContainer, map).commit();
        // showMap runs later, when the map is ready, and by then latitude and longitude have
        // already been set above.
        map.getMapAsync(this::showMap);

        root.findViewById(R.id.confirmLocation).setOnClickListener(v -> checkCoverage());
        // This request is queued in parallel with the map setup, and its result goes to
        // OffersJsonCallback.
        RetrofitBuilderProvider.newBuilder(new ApiClient().buildSalesUrl("acms/early-sale-areas"))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiClient.ApiService.class)
                .request("acms/early-sale-areas").enqueue(new OffersJsonCallback(this));
        return root;
    }

    /** The pin starts at the device's position; a tap on the map moves it there. */
    public void showMap(GoogleMap map) {
        LatLng here = new LatLng(latitude, longitude);
        marker = map.addMarker(new MarkerOptions().position(here));
        // Zoom level 16 centres the camera on the starting pin.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16));
        map.setOnMapClickListener(point -> {
            latitude = point.latitude;
            longitude = point.longitude;
            marker.setPosition(point);
        });
    }

    /** Looks up the coverage of the pinned place; a covered place asks for the building number. */
    public void checkCoverage() {
        // Both coverage callbacks hide the loading state again through hideLoading.
        loadingFrame.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // The coordinates are frozen as strings here, so a tap during the request does not change
        // what is sent or what the confirm listener later receives.
        final String lat = String.valueOf(latitude);
        final String lng = String.valueOf(longitude);
        new SalesApi().getFiberCoverage(lat, lng, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                hideLoading();
                GISgetLocationModel location = (GISgetLocationModel) result;
                // The check is a case-sensitive substring match: e.g. a coverage type of "Area not
                // covered" shows the warning and no sheet opens, as does a null type.
                if (location.getcOVERAGETYPE() == null || location.getcOVERAGETYPE().contains("not covered")) {
                    showAlert(SweetAlertDialog.WARNING_TYPE, getResources().getString(R.string.location_not_covered));
                    return;
                }
                // A new sheet is built on every covered result, so repeated checks each open their
                // own sheet.
                BottomSheetDialog sheet = new BottomSheetDialog(requireActivity());
                View view = getLayoutInflater().inflate(R.layout.location_building_sheet, null);
                ((TextView) view.findViewById(R.id.locationArea)).setText(location.getAREA() + " - " + location.getsTREETNAME());
                EditText buildingNumber = view.findViewById(R.id.buildingNumber);
                RelativeLayout confirm = view.findViewById(R.id.confirmBuilding);
                // Confirm starts disabled and dimmed to 0.4; only the watcher on the building
                // number field can change that.
                confirm.setEnabled(false);
                confirm.setAlpha(0.4f);
                buildingNumber.addTextChangedListener(new EnableOnTextChangeWatcher(SelectLocationFragment.this, confirm));
                // The listener gets the frozen coordinates, the looked-up location and the field,
                // so it reads the building number only when tapped.
                confirm.setOnClickListener(new ConfirmLocationClickListener(SelectLocationFragment.this, sheet, location, lat, lng, buildingNumber));
                sheet.setContentView(view);
                sheet.show();
            }

            @Override
            public void onError(String message) {
                hideLoading();
                showAlert(SweetAlertDialog.ERROR_TYPE, getResources().getString(R.string.error));
            }
        });
    }

    public void hideLoading() {
        loadingFrame.setVisibility(View.GONE);
        loadingIndicator.hide();
    }

    /**
     * Fonts are applied after show(), once the dialog's views exist.
     */
    public void showAlert(int type, String title) {
        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), type);
        dialog.setTitleText(title);
        dialog.setConfirmText("موافق");
        dialog.show();
        new AppHelper().applyFonts(dialog, requireActivity());
    }

    /** The customer already has lines under the national id: sell a new line, or go on with one of them. */
    public void showHaveMsisdnDialog(Activity activity) {
        // Passes this fragment's offer lists and the static sale to the shared dialog.
        askNewOrExistingLine(activity, submitData, offers, selectedPackages);
    }

    /**
     * New line: the NEW_SALE offers go to the packages screen. Existing line: the number is chosen
     * first (MsisdnSelectFragment), as a migration.
     */
    static void askNewOrExistingLine(Activity activity, SubmitDataModel sale,
                                     List<GetOffersByNIDModel.Refcursor> offers, List<GetOffersByNIDModel.Refcursor> selectedPackages) {
        // The confirm button means a new line and the cancel button an existing one; each
        // dismisses the dialog before navigating.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(activity.getString(R.string.customer_has_lines));
        dialog.setContentText(activity.getString(R.string.customer_has_lines_question));
        dialog.setConfirmText(activity.getString(R.string.new_line));
        dialog.setCancelText(activity.getString(R.string.existing_line));
        dialog.setConfirmClickListener(d -> {
            d.dismiss();
            for (GetOffersByNIDModel.Refcursor offer : offers) {
                // The literal is the receiver, so an offer with a null flag is skipped rather than
                // throwing.
                if ("NEW_SALE".equals(offer.getPromFlag())) {
                    selectedPackages.add(offer);
                }
            }
            // A new line clears the TDD number and marks the sale as not a migration before the
            // packages screen opens.
            sale.setTDDNumber("");
            sale.setIsMigration("0");
            sale.setSortedElgibalPackges(selectedPackages);
            openWithSale(activity, new PackagesFragment(), sale);
        });
        dialog.setCancelClickListener(d -> {
            d.dismiss();
            // An existing line marks a migration; the number is chosen on the next screen.
            sale.setIsMigration("1");
            openWithSale(activity, new MsisdnSelectFragment(), sale);
        });
        dialog.show();
        new AppHelper().applyFonts(dialog, activity);
    }

    /**
     * The sale is stored serialized under the key "homeObj", and the fragment opens with the app
     * name as its title.
     */
    static void openWithSale(Activity activity, Fragment fragment, SubmitDataModel sale) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("homeObj", sale);
        fragment.setArguments(bundle);
        ((MainActivity) activity).openFragment(fragment, activity.getResources().getString(R.string.app_name));
    }
}
