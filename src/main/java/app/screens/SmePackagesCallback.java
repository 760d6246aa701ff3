/*
 * Receives the SME packages response for SmeHomeFragment and writes the results straight into that
 * fragment's fields. onSuccess hides the shared loading indicator and dismisses and clears
 * AppHelper.loadingDialog. It then stores the SMEPackagesModel, builds a SmePackageAdapter in
 * fragment.loadingHelper, attaches it to packagesRecycler, and refills the offer-type spinner
 * through populateOfferTypes. onError ignores the error text and shows a generic error alert
 * instead.
 */
package app.screens;

import android.widget.ArrayAdapter;
import android.widget.Button;

import app.poi.ScreenHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.poi.SweetAlertHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.SMEPackage;
import com.mirefen.acmapp.models.SMEPackagesModel;

import adapters.SmePackageAdapter;
import app.callback.ResponseCallback;
import app.poi.AppHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class SmePackagesCallback implements ResponseCallback {

    public final SmeHomeFragment fragment;

    public SmePackagesCallback(SmeHomeFragment smeHomeFragment) {
        this.fragment = smeHomeFragment;
    }

    @Override
    public void onError(String error) {
        // requireActivity throws if the fragment has been detached by the time the error arrives.
        FragmentActivity owner=fragment.requireActivity();
        SweetAlertDialog pDialog =ScreenHelper.alertDialog(
                owner, 3,
                this.fragment.getResources().getString(R.string.error),
                false
        );

        // The label is set on the dialog and, when getButton already returns a button, directly on
        // it.
        pDialog.setConfirmText("موافق");
        Button btn = pDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (btn != null)
            btn.setText("موافق");
        SweetAlertHelper.showStyled(pDialog,pDialog,owner);
    }

    public final void populateOfferTypes(List<SMEPackage> smePackageList) {
        // A new list replaces the old one, so each response rebuilds the spinner from scratch,
        // with the prompt string first.
        this.fragment.offerTypes = new ArrayList<>();
        this.fragment.offerTypes.add(this.fragment.getActivity().getResources().getString(R.string.spinner_offer_type));

        for (int i = 0; i < smePackageList.size(); i++) {
            this.fragment.offerTypes.add(smePackageList.get(i).getOfferType());
        }

        // LinkedHashSet drops duplicate offer types and keeps the prompt first, then the packages' order.
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(this.fragment.offerTypes);
        // Example: offer types A, B and A become prompt, A, B. An offer type equal to the prompt
        // text would merge into the first entry.
        this.fragment.offerTypes.clear();
        this.fragment.offerTypes.addAll(hashSet);

        this.fragment.offerTypeAdapter = new ArrayAdapter<>(this.fragment.getActivity(), R.layout.spinner_item, this.fragment.offerTypes);
        this.fragment.offerTypeSpinner.setAdapter(this.fragment.offerTypeAdapter);
    }

    @Override
    public void onSuccess(Object obj, String str) {
        try {
            // Failures are ignored, for example when another screen already set the static fields
            // to null. The dialog reference is cleared only if it was still showing.
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // A null result leaves the previous packages, adapter and spinner in place.
        if (obj != null) {
            try {
                this.fragment.smePackages = (SMEPackagesModel) obj;
                List<SMEPackage> packageList = this.fragment.smePackages.getSMEPackages();
                this.fragment.loadingHelper = new SmePackageAdapter(
                        packageList,
                        this.fragment.requireActivity(),
                        this.fragment);
                this.fragment.packagesRecycler.setLayoutManager(new LinearLayoutManager(this.fragment.requireActivity()));
                this.fragment.packagesRecycler.setAdapter(this.fragment.loadingHelper);
                // The spinner is filled last, so an exception while building the list adapter
                // skips it and leaves the old offer types shown.
                populateOfferTypes(this.fragment.smePackages.getSMEPackages());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
