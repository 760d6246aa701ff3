package app.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GISgetLocationModel;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.utilites.GPSLocation;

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
 * The sale's location step without Play Services (no map): the place is the device's position,
 * the street is typed, its fibre coverage is looked up, and the building number is asked for in a
 * bottom sheet whose confirm (BottomSheetClickListener) requests the offers.
 */
public class ShopLocationFragment extends Fragment {
    /** The sale in progress, handed on by CustomerInfoFragment. */
    public static SubmitDataModel submitDataModel;
    /** The offers by national id, the customer's existing numbers and the offers picked for a new sale (OffersByNidCallback). */
    public List<GetOffersByNIDModel.Refcursor> packageList = new ArrayList<>();
    public HashMap<String, String> extraParams = new HashMap<>();
    public List<GetOffersByNIDModel.Refcursor> selectedPackages = new ArrayList<>();
    /** The coverage types that make an early sale (ResponseDataCallback). */
    public List<ApiDataResponse.Area> areaList = new ArrayList<>();
    public EditText searchResultView;
    public TextView positionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shop_location, container, false);
        ((MainActivity) requireActivity()).updateSteps(3, 0, getResources().getString(R.string.step4));
        searchResultView = root.findViewById(R.id.searchResultView);
        positionText = root.findViewById(R.id.positionText);
        root.findViewById(R.id.confirmLocation).setOnClickListener(v -> checkCoverage());
        showPosition();
        RetrofitBuilderProvider.newBuilder(new ApiClient().buildSalesUrl("acms/early-sale-areas"))
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(ApiClient.ApiService.class)
                .request("acms/early-sale-areas").enqueue(new ResponseDataCallback(this));
        return root;
    }

    private GPSLocation showPosition() {
        GPSLocation gps = new GPSLocation(requireActivity());
        positionText.setText(gps.getLatitude() + ", " + gps.getLongitude());
        return gps;
    }

    /** Looks up the coverage of the device's position; a covered place asks for the building number. */
    public void checkCoverage() {
        GPSLocation gps = showPosition();
        if (!gps.locationAvailable) {
            gps.showGpsSettingsDialog(requireActivity());
            return;
        }
        final String lat = String.valueOf(gps.getLatitude());
        final String lng = String.valueOf(gps.getLongitude());
        AppHelper.showLoader(requireActivity());
        new SalesApi().getFiberCoverage(lat, lng, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String message) {
                GISgetLocationModel location = (GISgetLocationModel) result;
                if (location.getcOVERAGETYPE() == null || location.getcOVERAGETYPE().contains("not covered")) {
                    showAlert(SweetAlertDialog.WARNING_TYPE, getResources().getString(R.string.location_not_covered));
                    return;
                }
                BottomSheetDialog sheet = new BottomSheetDialog(requireActivity());
                View view = getLayoutInflater().inflate(R.layout.location_building_sheet, null);
                ((TextView) view.findViewById(R.id.locationArea)).setText(location.getAREA() + " - " + location.getsTREETNAME());
                EditText buildingNumber = view.findViewById(R.id.buildingNumber);
                RelativeLayout confirm = view.findViewById(R.id.confirmBuilding);
                confirm.setEnabled(false);
                confirm.setAlpha(0.4f);
                buildingNumber.addTextChangedListener(new ToggleOnTextWatcher(ShopLocationFragment.this, confirm));
                confirm.setOnClickListener(new BottomSheetClickListener(ShopLocationFragment.this, sheet, location, lat, lng, buildingNumber));
                sheet.setContentView(view);
                sheet.show();
            }

            @Override
            public void onError(String message) {
                showAlert(SweetAlertDialog.ERROR_TYPE, getResources().getString(R.string.error));
            }
        });
    }

    public void showAlert(int type, String title) {
        SweetAlertDialog dialog = new SweetAlertDialog(requireActivity(), type);
        dialog.setTitleText(title);
        dialog.setConfirmText("موافق");
        dialog.show();
        new AppHelper().applyFonts(dialog, requireActivity());
    }

    /** The customer already has lines under the national id: sell a new line, or go on with one of them. */
    public void showMsisdnDialog(Activity activity) {
        SelectLocationFragment.askNewOrExistingLine(activity, submitDataModel, packageList, selectedPackages);
    }
}
