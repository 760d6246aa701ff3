/*
 * Runs when the user confirms a picked map location. It closes the bottom sheet and copies the
 * location model's parcel, street, coverage, city, governorate, area and building data, plus the
 * given coordinates, into the static SelectLocationFragment.submitData. The coverage type is
 * looked up among the fragment's areas to choose EARLY_SALE, which also clears the appointment
 * fields, or NORMAL_SALE. It then shows the fragment's loading frame and asks SalesApi for offers
 * with submitData and the dealer id, passing the reply to NidOffersCallback. All state flows
 * through the shared submitData object, so later steps read what this click wrote.
 */
package app.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GISgetLocationModel;
import com.mirefen.acmapp.models.LoginModel;

import app.api.SalesApi;
import prefs.PrefsHelper;

public class ConfirmLocationClickListener implements View.OnClickListener {
    public final SelectLocationFragment owner;
    public final BottomSheetDialog bottomSheet;
    public final GISgetLocationModel locationModel;
    public final String latitude;
    public final String longitude;
    public final EditText buildingNumberField;

    public ConfirmLocationClickListener(SelectLocationFragment selectLocationFragment, BottomSheetDialog mBottomSheetDialog,
                                        GISgetLocationModel locationModel, String latitude, String longitude, EditText editBuildingNumber) {
        this.owner = selectLocationFragment;
        this.bottomSheet = mBottomSheetDialog;
        this.locationModel = locationModel;
        this.latitude = latitude;
        this.longitude = longitude;
        this.buildingNumberField = editBuildingNumber;
    }

    @Override
    public void onClick(View v) {

        try {
            // Hiding the fragment's loader is best-effort; any exception is swallowed so the rest
            // of the flow still runs.
            owner.hideLoading();
        } catch (Exception ignored) {
        }

        bottomSheet.dismiss();
        try {
            // Appending "" turns a null parcel code into the text "null" rather than throwing. The
            // catch stores "" when the getter or the model itself fails.
            SelectLocationFragment.submitData.setParcelCOde(locationModel.getpARCELCODE() + "");
        } catch (Exception e) {
            SelectLocationFragment.submitData.setParcelCOde("");
        }

        try {
            // An empty street name from the model falls back to the search box text. A null name
            // throws here, and the catch uses the same fallback.
            if (locationModel.getsTREETNAME().equals("")) {

                SelectLocationFragment.submitData
                        .setStreetName(owner.searchResult.getText().toString());

            } else {
                SelectLocationFragment.submitData
                        .setStreetName(locationModel.getsTREETNAME());
            }
        } catch (Exception e) {

            SelectLocationFragment.submitData
                    .setStreetName(owner.searchResult.getText().toString());
            e.printStackTrace();

        }

        // The same + "" conversion is used for coverage type, city, governorate and area, so a
        // null value is stored as "null".
        SelectLocationFragment.submitData
                .setCovargeType(locationModel.getcOVERAGETYPE() + "");
        SelectLocationFragment.submitData.setUserlat(latitude);
        SelectLocationFragment.submitData.setCITY(locationModel.getCITY() + "");
        SelectLocationFragment.submitData.setGOVERNORATE(locationModel.getGOVERNORATE() + "");
        SelectLocationFragment.submitData.setUserlong(longitude);
        SelectLocationFragment.submitData.setArea(locationModel.getAREA() + "");
        try {
            SelectLocationFragment.submitData.setAREA_CODE(locationModel.getAREA_CODE() + "");
        } catch (Exception e) {
            SelectLocationFragment.submitData.setAREA_CODE("");

        }


        SelectLocationFragment.submitData.setBuildingNumber(buildingNumberField.getText().toString());

        boolean exist_early = false;

        // The coverage type is matched against every area id. With an empty areas list the sale is
        // always NORMAL_SALE. A null coverage type never matches any area id.
        for (int j = 0; j < owner.areas.size(); j++) {
            // The type's toString() must equal the area id exactly. The loop keeps scanning after
            // a match, so duplicate ids give the same result.
            if (locationModel.getcOVERAGETYPE() != null
                    && locationModel.getcOVERAGETYPE().toString().equals(owner.areas.get(j).getId()))
                exist_early = true;

        }
        if (exist_early) {
            SelectLocationFragment.submitData
                    .setSALE_TYPE("EARLY_SALE");


            // An early sale carries no appointment, so both appointment fields are cleared to
            // empty strings.
            SelectLocationFragment.submitData.setAppoinmentDateID("");
            SelectLocationFragment.submitData.setAppoinmentDate("");


        } else {
            SelectLocationFragment.submitData
                    .setSALE_TYPE("NORMAL_SALE");
        }


        try {
            SelectLocationFragment.submitData.getSALE_TYPE().equals("EARLY_SALE");
        } catch (Exception e) {
            // If reading the sale type throws, a map error dialog is shown and the click ends
            // without requesting offers. A failure while building that dialog also ends the click.
            try {
                Context activity = owner.getActivity();

                SweetAlertDialog pDialog = new SweetAlertDialog(activity, 1);
                pDialog.setTitleText(owner.getActivity().getResources().getString(R.string.map_error_res));
                pDialog.setCancelable(false);
                pDialog.setConfirmText("موافق");
                Button confirmButton = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                if (confirmButton != null) {
                    confirmButton.setText("موافق");
                }
                pDialog.show();

                TextView textView = (TextView) pDialog.findViewById(R.id.title_text);
                TextView contentText = (TextView) pDialog.findViewById(R.id.content_text);
                // The Cairo font is loaded from assets and applied after show(), once the dialog's
                // title, content and button views can be found by id.
                Typeface myCustomFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Cairo-Regular.ttf");
                textView.setTypeface(myCustomFont);
                contentText.setTypeface(myCustomFont);

                Button btn = (Button) pDialog.findViewById(R.id.confirm_button);
                Button btn2 = (Button) pDialog.findViewById(R.id.cancel_button);
                btn.setTypeface(myCustomFont);
                btn2.setTypeface(myCustomFont);
                return;
            } catch (Exception e1) {
                return;
            }
        }

        try {
            // This uses the fragment's own loading frame and indicator rather than the AppHelper
            // dialog; failures are ignored.
            owner.loadingFrame.setVisibility(View.VISIBLE);
            owner.loadingIndicator.show();
        } catch (Exception ignored) {
        }


        SalesApi salesApiClient = new SalesApi();
        // The dealer id comes from the LoginModel stored under "Login", and NidOffersCallback
        // receives the fragment to handle the offers reply.
        salesApiClient.
                getOffersByNid(SelectLocationFragment.submitData, ((LoginModel) PrefsHelper.getObject(owner.getActivity(), "Login", LoginModel.class)).getId(),
                        new NidOffersCallback(owner));

    }
}
