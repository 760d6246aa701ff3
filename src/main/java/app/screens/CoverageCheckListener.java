/*
 * Handles a tap that checks fiber coverage at the device's current position. It reads the position
 * through a new GPSLocation, shows a blocking loading dialog held in AppHelper's statics, and asks
 * SalesApi for coverage at that latitude and longitude. The anonymous callback closes the loading
 * dialog, then shows one of two alerts chosen by coverage type, or an error alert. Without a
 * position it only opens the GPS settings dialog.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.GISgetLocationModel;
import com.mirefen.acmapp.utilites.GPSLocation;

import app.api.SalesApi;
import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class CoverageCheckListener implements View.OnClickListener {

    /**
     * The fragment this listener serves. Its context, activity and gpsLocation are read on each
     * click.
     */
    public final AvailableAreaFragment owner;

    public CoverageCheckListener(AvailableAreaFragment availableAreaFragment) {
        this.owner = availableAreaFragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh GPSLocation on each click, so the position is read at the moment of the tap.
        GPSLocation gpsLocation = new GPSLocation(owner.context);
        if (gpsLocation.locationAvailable) {
            // Coordinates are sent as their String.valueOf text.
            String latitude = String.valueOf(gpsLocation.getLatitude());
            String longitude = String.valueOf(gpsLocation.getLongitude());
            Activity callback = owner.getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(callback);
            LayoutInflater inflater2 = callback.getLayoutInflater();
            View view = inflater2.inflate(R.layout.new_animation_layout, null);
            AppHelper.loadingIndicator = view.findViewById(R.id.avi);
            builder.setView(view);
            AppHelper.loadingDialog = builder.create();
            AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            AppHelper.loadingDialog.setCancelable(false);
            AppHelper.loadingDialog.show();
            // The indicator is shown explicitly as well as the dialog that holds it.
            AppHelper.loadingIndicator.show();
            SalesApi salesApi = new SalesApi();
            owner.getActivity();
            salesApi.getFiberCoverage(latitude, longitude, new ResponseCallback() {
                @Override
                public void onSuccess(Object output, String message) {
                    // Wrapped in try: if another callback has already set the shared dialog to
                    // null, isShowing throws and the empty catch absorbs it, so the result is
                    // still shown.
                    try {
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            // Set to null so other code sharing AppHelper.loadingDialog sees no
                            // open dialog.
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }

                    GISgetLocationModel model = (GISgetLocationModel) output;
                    // A case-sensitive substring test. A value such as "not covered" picks the
                    // first alert; any other value, including "covered", picks the second.
                    if (model.getcOVERAGETYPE().toString().contains("not covered")) {
                        FragmentActivity activity = owner.getActivity();
                        SweetAlertDialog alertDialog = app.poi.ScreenHelper.alertDialog(activity, 3, "موقعك الحالي غير مغطى بالفايبر", false);
                        // The confirm text is set on the dialog and, if the button already exists,
                        // directly on the button, so it applies whether or not the dialog view has
                        // been built.
                        alertDialog.setConfirmText("موافق");
                        Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("موافق");
                        }
                        app.poi.SweetAlertHelper.showStyled(alertDialog, alertDialog, activity);
                    } else {
                        FragmentActivity activity = owner.getActivity();
                        SweetAlertDialog alertDialog = app.poi.ScreenHelper.alertDialog(activity, 2, "موقعك الحالي مغطى بالفايبر", false);
                        alertDialog.setConfirmText("موافق");
                        Button confirmButton = alertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("موافق");
                        }
                        app.poi.SweetAlertHelper.showStyled(alertDialog, alertDialog, activity);
                    }
                }

                @Override
                public void onError(String error) {
                    try {
                        // Same teardown as onSuccess; the server's error text is then shown
                        // unchanged in an error dialog.
                        AppHelper.loadingIndicator.hide();
                        if (AppHelper.loadingDialog.isShowing()) {
                            AppHelper.loadingDialog.dismiss();
                            AppHelper.loadingDialog = null;
                        }
                    } catch (Exception e) {

                    }

                    new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setContentText(error)
                            .setConfirmText("موافق")
                            .show();
                }
            });
        } else {
            // Opens the settings dialog through the owner's gpsLocation field, not the local
            // instance created above.
            owner.gpsLocation.showGpsSettingsDialog(owner.context);
        }
    }
}
