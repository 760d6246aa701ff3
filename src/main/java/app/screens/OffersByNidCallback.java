/*
 * Handles the reply to an offers-by-national-ID request for ShopLocationFragment and picks the
 * next screen. It stores the returned packages on the fragment and collects each non-empty MSISDN
 * into the fragment's extraParams map. It then checks, in a fixed order, the IS_ALLOW_5G
 * preference, the stored login's ALLOW_MIGRATION and AllowUsale flags, the model's new-sale flag,
 * and whether any MSISDN was found. The first match opens one of four things: the 5G screen, the
 * fragment's MSISDN dialog, PackagesFragment with NEW_SALE packages, or MsisdnSelectFragment. If
 * nothing matches, a new-sale prompt is shown. Every screen receives the static
 * ShopLocationFragment.submitDataModel.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.LoginModel;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class OffersByNidCallback implements ResponseCallback {

    /**
     * Host fragment whose packageList, extraParams and selectedPackages fields this callback fills
     * in; its activity must be a MainActivity for navigation to work.
     */
    public final ShopLocationFragment fragment;

    public OffersByNidCallback(ShopLocationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(Object response, String tag) {
        // The shared loading UI is dismissed first. The try block absorbs a null indicator or
        // dialog, and after loadingDialog is set to null a later call goes straight to the catch.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {
        }

        try {
            // The cast assumes the response is a GetOffersByNIDModel.
            fragment.packageList = ((GetOffersByNIDModel) response).getRefcursor();

            int i;
            // extraParams maps each MSISDN to itself, so duplicates collapse: packages with
            // MSISDNs A, A and an empty one leave one entry. Entries put in by earlier calls stay,
            // because the map is not cleared here.
            for (i = 0; i < fragment.packageList.size(); ++i) {
                if ((fragment.packageList.get(i)).getMsisdn() != null && !(fragment.packageList.get(i)).getMsisdn().equals("")) {
                    fragment.extraParams.put(fragment.packageList.get(i).getMsisdn(), fragment.packageList.get(i).getMsisdn());
                }
            }

            Fragment target;
            Bundle args;
            // The 5G preference takes priority over every other check, and it counts as false when
            // unset.
            if (PrefsHelper.getBoolean(fragment.requireActivity(), "IS_ALLOW_5G", false)) {
                target = new FiveGProductsFragment();
                args = new Bundle();
                args.putSerializable("PRODUCT_5G_OBJECT", ShopLocationFragment.submitDataModel);
                target.setArguments(args);
                ((MainActivity) fragment.getActivity()).openFragment(target, fragment.getActivity().getResources().getString(R.string.app_name));
                ShopLocationFragment.submitDataModel.setIsMigration("0");
            } else if (((LoginModel) PrefsHelper.getObject(fragment.getActivity(), "Login", LoginModel.class)).getALLOW_MIGRATION().equals("Y")) {
                // With migration allowed and at least one MSISDN, the model gets the MSISDN map
                // and the full package list, and the choice goes to the fragment's
                // showMsisdnDialog. With no MSISDN, only NEW_SALE packages go on to
                // PackagesFragment.
                if (fragment.extraParams.size() > 0) {
                    ShopLocationFragment.submitDataModel.setMSISDNHASH(fragment.extraParams);
                    ShopLocationFragment.submitDataModel.setSorted(fragment.packageList);
                    fragment.showMsisdnDialog(fragment.getActivity());
                } else {
                    // The NEW_SALE filter appends to selectedPackages and keeps whatever it
                    // already held. The literal is compared first, so a null promFlag is skipped
                    // rather than throwing.
                    for (i = 0; i < fragment.packageList.size(); ++i) {
                        if ("NEW_SALE".equals((fragment.packageList.get(i)).getPromFlag())) {
                            fragment.selectedPackages.add(fragment.packageList.get(i));
                        }
                    }

                    ShopLocationFragment.submitDataModel.setIsMigration("0");
                    ShopLocationFragment.submitDataModel.setSortedElgibalPackges(fragment.selectedPackages);
                    target = new PackagesFragment();
                    args = new Bundle();
                    args.putSerializable("homeObj", ShopLocationFragment.submitDataModel);
                    target.setArguments(args);
                    ((MainActivity) fragment.getActivity()).openFragment(target, fragment.getActivity().getResources().getString(R.string.app_name));
                }
            } else if (((LoginModel) PrefsHelper.getObject(fragment.requireActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y")) {
                // The AllowUsale branch ignores extraParams entirely and always opens
                // PackagesFragment with NEW_SALE packages and migration set to 0.
                for (i = 0; i < fragment.packageList.size(); ++i) {
                    if ("NEW_SALE".equals((fragment.packageList.get(i)).getPromFlag())) {
                        fragment.selectedPackages.add(fragment.packageList.get(i));
                    }
                }

                ShopLocationFragment.submitDataModel.setIsMigration("0");
                ShopLocationFragment.submitDataModel.setSortedElgibalPackges(fragment.selectedPackages);
                target = new PackagesFragment();
                args = new Bundle();
                args.putSerializable("homeObj", ShopLocationFragment.submitDataModel);
                target.setArguments(args);
                ((MainActivity) fragment.getActivity()).openFragment(target, fragment.getActivity().getResources().getString(R.string.app_name));
            } else if (ShopLocationFragment.submitDataModel.getIsNewSale()) {
                // This is the same split as the migration branch. It is reached only when neither
                // login flag equals Y and the model is marked as a new sale.
                if (fragment.extraParams.size() > 0) {
                    ShopLocationFragment.submitDataModel.setMSISDNHASH(fragment.extraParams);
                    ShopLocationFragment.submitDataModel.setSorted(fragment.packageList);
                    fragment.showMsisdnDialog(fragment.getActivity());
                } else {
                    for (i = 0; i < fragment.packageList.size(); ++i) {
                        if ("NEW_SALE".equals((fragment.packageList.get(i)).getPromFlag())) {
                            fragment.selectedPackages.add(fragment.packageList.get(i));
                        }
                    }

                    ShopLocationFragment.submitDataModel.setIsMigration("0");
                    ShopLocationFragment.submitDataModel.setSortedElgibalPackges(fragment.selectedPackages);
                    target = new PackagesFragment();
                    args = new Bundle();
                    args.putSerializable("homeObj", ShopLocationFragment.submitDataModel);
                    target.setArguments(args);
                    ((MainActivity) fragment.getActivity()).openFragment(target, fragment.getActivity().getResources().getString(R.string.app_name));
                }
            } else if (fragment.extraParams.size() > 0) {
                // This is the remaining case with MSISDNs found. Unlike the dialog branches,
                // migration is set to 1, and the user picks an MSISDN on MsisdnSelectFragment,
                // which reads the map from homeObj.
                ShopLocationFragment.submitDataModel.setMSISDNHASH(fragment.extraParams);
                ShopLocationFragment.submitDataModel.setSorted(fragment.packageList);
                ShopLocationFragment.submitDataModel.setIsMigration("1");
                target = new MsisdnSelectFragment();
                args = new Bundle();
                args.putSerializable("homeObj", ShopLocationFragment.submitDataModel);
                target.setArguments(args);
                ((MainActivity) fragment.getActivity()).openFragment(target, fragment.getActivity().getResources().getString(R.string.app_name));
            } else {
                // No MSISDN was found and no flag matched. A warning-style dialog
                // (SweetAlertDialog type 3) offers continuing as a new sale (confirm) or starting
                // over (cancel).
                SweetAlertDialog dialog = new SweetAlertDialog(fragment.getActivity(), 3);
                dialog.setTitleText("لا يوجد للمشترك خطوط تحت هذا الرقم الوطني");
                dialog.setContentText("اتمام عملية بيع جديد؟");
                dialog.setConfirmText(fragment.getActivity().getResources().getString(R.string.next_));
                dialog.setCancelText(fragment.getActivity().getResources().getString(R.string.cancel_));
                // Confirm clears the TDD number, sets migration to 0 and opens PackagesFragment
                // with the NEW_SALE packages.
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dlg) {
                        try {
                            dlg.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < fragment.packageList.size(); ++i) {
                            if ("NEW_SALE".equals((fragment.packageList.get(i)).getPromFlag())) {
                                fragment.selectedPackages.add(fragment.packageList.get(i));
                            }
                        }
                        ShopLocationFragment.submitDataModel.setTDDNumber("");
                        ShopLocationFragment.submitDataModel.setIsMigration("0");
                        ShopLocationFragment.submitDataModel.setSortedElgibalPackges(fragment.selectedPackages);

                        PackagesFragment packageFragment = new PackagesFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("homeObj", ShopLocationFragment.submitDataModel);
                        packageFragment.setArguments(args);
                        ((MainActivity) fragment.getActivity()).openFragment(packageFragment, fragment.getActivity().getResources().getString(R.string.app_name));
                    }
                });
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dlg) {
                        // Cancel relaunches the activity's own component as a fresh task, which
                        // drops the current flow.
                        fragment.startActivity(Intent.makeRestartActivityTask(fragment.getActivity().getIntent().getComponent()));
                    }
                });
                // The dialog is not cancelable, so one of the two buttons must be pressed.
                dialog.setCancelable(false);
                dialog.show();
                // Fonts are applied only after show(), because the title, content and button views
                // are looked up on the shown dialog. The Cairo font is loaded from assets on each
                // call.
                Context context = fragment.getActivity();
                TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
                TextView contentView = (TextView) dialog.findViewById(R.id.content_text);
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                titleView.setTypeface(typeface);
                contentView.setTypeface(typeface);
                Button confirmButton = (Button) dialog.findViewById(R.id.confirm_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                confirmButton.setTypeface(typeface);
                cancelButton.setTypeface(typeface);
            }
        } catch (Exception e) {
            // Any exception above ends the handler without navigating or showing a dialog, for
            // example a failed cast or a missing activity.
            return;
        }

    }
}
