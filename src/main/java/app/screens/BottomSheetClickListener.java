/*
 * Runs when the user confirms a chosen map location in a bottom sheet on the shop location screen.
 * It copies into the static ShopLocationFragment.submitDataModel the location's parcel code,
 * street, coverage type, city, governorate, area and area code, along with the coordinates and the
 * typed building number. The sale is marked early when the coverage type matches any id in the
 * owner's areaList, and normal otherwise. Finally it shows the shared non-cancelable loading
 * dialog and asks SalesApi for offers using the filled model and the logged-in user's id, passing
 * the reply to OffersByNidCallback.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.SalesApi;
import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GISgetLocationModel;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;
import prefs.PrefsHelper;

public class BottomSheetClickListener implements View.OnClickListener {
    public final ShopLocationFragment owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;
    public final GISgetLocationModel location;
    /**
     * Coordinates arrive as strings and are stored in the model unchanged.
     */
    public final String latitude, longitude;
    public final EditText buildingNumberInput;

    public BottomSheetClickListener(ShopLocationFragment owner, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet, GISgetLocationModel location, String latitude, String longitude, EditText buildingNumberInput) {
        this.owner = owner;
        this.bottomSheet = bottomSheet;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.buildingNumberInput = buildingNumberInput;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed first, so it closes on every path, including the early return
        // after the map error alert.
        bottomSheet.dismiss();

        try {
            // Appending "" turns a null parcel code into the text "null"; the catch falls back to
            // an empty code when reading the location throws.
            ShopLocationFragment.submitDataModel.setParcelCOde(location.getpARCELCODE() + "");
        } catch (Exception ex) {
            ShopLocationFragment.submitDataModel.setParcelCOde("");
        }

        try {

            // An empty street name falls back to the search box text, and a null one throws on
            // equals, so the catch uses the same fallback.
            if (location.getsTREETNAME().equals(""))
                ShopLocationFragment.submitDataModel.setStreetName(owner.searchResultView.getText().toString());

            else
                ShopLocationFragment.submitDataModel.setStreetName(location.getsTREETNAME());
        } catch (Exception e) {
            ShopLocationFragment.submitDataModel.setStreetName(owner.searchResultView.getText().toString());
            e.printStackTrace();
        }

        // These fields are copied without a guard; with +"" a missing value becomes the text
        // "null".
        ShopLocationFragment.submitDataModel.setCovargeType(location.getcOVERAGETYPE() + "");
        ShopLocationFragment.submitDataModel.setUserlat(latitude);
        ShopLocationFragment.submitDataModel.setCITY(location.getCITY() + "");
        ShopLocationFragment.submitDataModel.setGOVERNORATE(location.getGOVERNORATE() + "");
        ShopLocationFragment.submitDataModel.setUserlong(longitude);
        ShopLocationFragment.submitDataModel.setArea(location.getAREA() + "");

        try {
            ShopLocationFragment.submitDataModel.setAREA_CODE(location.getAREA_CODE() + "");
        } catch (Exception ex) {
            ShopLocationFragment.submitDataModel.setAREA_CODE("");
        }

        ShopLocationFragment.submitDataModel.setBuildingNumber(buildingNumberInput.getText().toString());
        // The loop never breaks and the flag only goes from false to true, so the result means any
        // match; for example, coverage type 3 with area ids "1" and "3" gives EARLY_SALE.
        Boolean isBelongArea = false;
        for (int i = 0; i < owner.areaList.size(); i++) {
            String covareageType = location.getcOVERAGETYPE().toString();
            String areaID = owner.areaList.get(i).getId();
            if (covareageType.equals(areaID)) {
                isBelongArea = true;
            }
        }

        // An early sale clears both appointment fields, while a normal sale leaves whatever
        // appointment values the model already holds.
        if (isBelongArea) {
            ShopLocationFragment.submitDataModel.setSALE_TYPE("EARLY_SALE");
            ShopLocationFragment.submitDataModel.setAppoinmentDateID("");
            ShopLocationFragment.submitDataModel.setAppoinmentDate("");
        } else ShopLocationFragment.submitDataModel.setSALE_TYPE("NORMAL_SALE");

        try {
            // The comparison's result is not used; only an exception thrown by this call leads to
            // the map error alert and a return before any request is sent.
            ShopLocationFragment.submitDataModel.getSALE_TYPE().equals("EARLY_SALE");
        } catch (Exception ex) {
            try {
                Context context = owner.getActivity();
                String body = owner.getActivity().getResources().getString(R.string.map_error_res);
                SweetAlertDialog dialog = new SweetAlertDialog(context, 1);
                dialog.setTitleText(body);
                dialog.setCancelable(false);
                dialog.setConfirmText("موافق");
                Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                dialog.show();

                TextView title = dialog.findViewById(R.id.title_text);
                TextView content = dialog.findViewById(R.id.content_text);
                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Cairo-Regular.ttf");
                title.setTypeface(tf);
                content.setTypeface(tf);
                Button confirm = dialog.findViewById(R.id.confirm_button);
                Button cancel = dialog.findViewById(R.id.cancel_button);
                confirm.setTypeface(tf);
                cancel.setTypeface(tf);
                return;
            } catch (Exception ex2) {
                // If building or showing the alert fails, the method still returns without sending
                // the request.
                return;
            }
        }

        // The loading dialog and indicator go into AppHelper's static fields so the shared closing
        // code can reach them; a transparent background and cancelable false keep it on screen
        // while the request runs.
        Activity activity = owner.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View loadingView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        builder.setView(loadingView);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        // The user id comes from the LoginModel saved under the "Login" preference key.
        new SalesApi()
                .getOffersByNid(ShopLocationFragment.submitDataModel, ((LoginModel) PrefsHelper.get(owner.getActivity(), "Login", LoginModel.class)).getId(), new OffersByNidCallback(owner));
    }

}
