/*
 * Handles the reply to an offers-by-national-ID request made from a SelectLocationFragment and
 * decides which screen comes next. It stores the returned offers on the owner, collects the
 * distinct non-empty MSISDNs into the owner's parameters map, and then checks a chain of
 * conditions in order: the IS_ALLOW_5G preference, the stored Login object's migration flag, its
 * Usale flag, and the isNewSale flag on the shared static submitData. Depending on the first
 * condition that holds and on whether any MSISDN was found, it opens the 5G products, packages or
 * MSISDN selection screen, asks about existing lines, or shows a warning dialog. Every branch
 * writes into SelectLocationFragment.submitData before passing it on in a Bundle.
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
import prefs.PrefsHelper;

public class NidOffersCallback implements ResponseCallback {
    /**
     * All state this callback reads or writes (offers, parameters, selectedPackages) lives on the
     * owner fragment, so the owner sees the results after the callback returns.
     */
    public final SelectLocationFragment owner;

    public NidOffersCallback(SelectLocationFragment owner) {
        this.owner = owner;
    }

    /**
     * An error only hides the owner's loading indicator; no message is shown and nothing is
     * navigated.
     */
    @Override
    public void onError(String response) {
        try {
            owner.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object response, String type) {
        owner.hideLoading();
        try {
            owner.hideLoading();
        } catch (Exception ignored) {
        }
        // A reply that is not a GetOffersByNIDModel throws ClassCastException here, before the
        // try, so the outer catch does not cover it.
        GetOffersByNIDModel home = (GetOffersByNIDModel) response;
        try {
            // The owner's offers list is replaced by the new reply, and every branch below reads
            // it.
            owner.offers = home.getRefcursor();

            // Each non-empty MSISDN is stored as both key and value. Duplicates collapse, so
            // parameters.size() counts distinct numbers. A null MSISDN counts as no number.
            for (int i = 0; i < owner.offers.size(); i++) {
                if (owner.offers.get(i).getMsisdn() != null && !owner.offers.get(i).getMsisdn().equals("")) {
                    owner.parameters.put(owner.offers.get(i).getMsisdn(), owner.offers.get(i).getMsisdn());
                }
            }

            // The order of the checks sets the priority: when 5G is allowed, the migration, Usale
            // and new-sale flags are never read.
            try {
                // When the IS_ALLOW_5G preference was never stored, it reads as false, and the
                // next condition is checked.
                boolean isAllow5g = PrefsHelper.getBoolean(owner.requireActivity(), "IS_ALLOW_5G", false);
                if (isAllow5g) {
                    Fragment fiveGProductsFragmentD = new FiveGProductsFragment();
                    Bundle bundle = new Bundle();
                    // The 5G screen gets the shared submitData under the PRODUCT_5G_OBJECT key,
                    // not under homeObj as the other screens do.
                    bundle.putSerializable("PRODUCT_5G_OBJECT", SelectLocationFragment.submitData);
                    fiveGProductsFragmentD.setArguments(bundle);
                    ((MainActivity) owner.getActivity())
                            .openFragment(fiveGProductsFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                    SelectLocationFragment.submitData.setIsMigration("0");
                } else if (((LoginModel) PrefsHelper.getObject(owner.getActivity(), "Login", LoginModel.class)).getALLOW_MIGRATION().equals("Y")) {
                    // For example, offers with MSISDNs "0791", "0791" and "" leave one entry in
                    // parameters, so the user is asked about the existing line rather than sent
                    // straight to packages.
                    if (owner.parameters.size() > 0) {
                        SelectLocationFragment.submitData.setMSISDNHASH(owner.parameters);
                        SelectLocationFragment.submitData.setSorted(owner.offers);

                        // The MSISDN map and the full offer list are stored on submitData before
                        // the dialog opens, so whatever follows the dialog can read them from
                        // there.
                        owner.showHaveMsisdnDialog(owner.getActivity());

                    } else {
                        // The match on "NEW_SALE" is exact and case-sensitive. A null promFlag
                        // does not match.
                        for (int i = 0; i < owner.offers.size(); i++) {
                            if ("NEW_SALE".equals(owner.offers.get(i).getPromFlag())) {
                                owner.selectedPackages.add(owner.offers.get(i));
                            }
                        }
                        SelectLocationFragment.submitData.setIsMigration("0");
                        SelectLocationFragment.submitData.setSortedElgibalPackges(owner.selectedPackages);
                        Fragment packagesFragmentD = new PackagesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homeObj", SelectLocationFragment.submitData);
                        packagesFragmentD.setArguments(bundle);
                        ((MainActivity) owner.getActivity())
                                .openFragment(packagesFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                    }
                } else if (((LoginModel) PrefsHelper.getObject(owner.requireActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y")) {

                    for (int i = 0; i < owner.offers.size(); i++) {
                        if ("NEW_SALE".equals(owner.offers.get(i).getPromFlag())) {
                            owner.selectedPackages.add(owner.offers.get(i));
                        }
                    }
                    SelectLocationFragment.submitData.setIsMigration("0");
                    SelectLocationFragment.submitData.setSortedElgibalPackges(owner.selectedPackages);
                    Fragment packagesFragmentD = new PackagesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("homeObj", SelectLocationFragment.submitData);
                    packagesFragmentD.setArguments(bundle);
                    ((MainActivity) owner.getActivity())
                            .openFragment(packagesFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                } else if (SelectLocationFragment.submitData.getIsNewSale()) {

                    if (owner.parameters.size() > 0) {
                        SelectLocationFragment.submitData.setMSISDNHASH(owner.parameters);
                        SelectLocationFragment.submitData.setSorted(owner.offers);

                        owner.showHaveMsisdnDialog(owner.getActivity());

                    } else {
                        for (int i = 0; i < owner.offers.size(); i++) {
                            if ("NEW_SALE".equals(owner.offers.get(i).getPromFlag())) {
                                owner.selectedPackages.add(owner.offers.get(i));
                            }
                        }
                        SelectLocationFragment.submitData.setIsMigration("0");
                        SelectLocationFragment.submitData.setSortedElgibalPackges(owner.selectedPackages);
                        Fragment packagesFragmentD = new PackagesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homeObj", SelectLocationFragment.submitData);
                        packagesFragmentD.setArguments(bundle);
                        ((MainActivity) owner.getActivity())
                                .openFragment(packagesFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                    }
                } else {
                    // In this last branch, existing lines lead to a migration flow: isMigration is
                    // set to "1", and the MSISDN selection screen is opened instead of the
                    // packages screen.
                    if (owner.parameters.size() > 0) {
                        SelectLocationFragment.submitData.setMSISDNHASH(owner.parameters);
                        SelectLocationFragment.submitData.setSorted(owner.offers);
                        SelectLocationFragment.submitData.setIsMigration("1");

                        Fragment packagesFragmentD = new MsisdnSelectFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homeObj", SelectLocationFragment.submitData);
                        packagesFragmentD.setArguments(bundle);
                        ((MainActivity) owner.getActivity())
                                .openFragment(packagesFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                    } else {
                        // With no lines for the national ID, the user must choose: confirm goes on
                        // as a new sale, and cancel restarts the activity.
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("لا يوجد للمشترك خطوط تحت هذا الرقم الوطني");
                        sweetAlertDialog.setContentText("اتمام عملية بيع جديد؟");
                        sweetAlertDialog.setConfirmText(owner.getActivity().getResources().getString(R.string.next_));
                        sweetAlertDialog.setCancelText(owner.getActivity().getResources().getString(R.string.cancel_));
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                try {
                                    sweetAlertDialog.dismiss();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                for (int i = 0; i < owner.offers.size(); i++) {
                                    if ("NEW_SALE".equals(owner.offers.get(i).getPromFlag())) {
                                        owner.selectedPackages.add(owner.offers.get(i));
                                    }
                                }
                                // Before the packages screen opens, the TDD number is cleared and
                                // isMigration is set to "0", so no line or migration data from an
                                // earlier attempt goes with this new sale.
                                SelectLocationFragment.submitData.setTDDNumber("");
                                SelectLocationFragment.submitData.setIsMigration("0");
                                SelectLocationFragment.submitData.setSortedElgibalPackges(owner.selectedPackages);
                                Fragment packagesFragmentD = new PackagesFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("homeObj", SelectLocationFragment.submitData);
                                packagesFragmentD.setArguments(bundle);
                                ((MainActivity) owner.getActivity())
                                        .openFragment(packagesFragmentD, owner.getActivity().getResources().getString(R.string.app_name));
                            }
                        });
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // Attempt to restart the current activity
                                    Intent i = owner.getActivity().getIntent();
                                    // makeRestartActivityTask builds an intent that clears the
                                    // task and starts the same activity component again as its
                                    // root.
                                    owner.startActivity(Intent.makeRestartActivityTask(i.getComponent()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sweetAlertDialog.dismiss();
                            }
                        });
                        // Without cancel, the user cannot leave the dialog by tapping outside it
                        // or pressing back, so one of the two buttons must be chosen.
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.show();
                        // The Cairo font is applied after show(), because the dialog's views are
                        // created when it is first shown and would not be found earlier.
                        Context context = owner.getActivity();
                        TextView mTitle = (TextView) sweetAlertDialog.findViewById(R.id.title_text);
                        TextView mSubTitle = (TextView) sweetAlertDialog.findViewById(R.id.content_text);
                        Typeface externalTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
                        mTitle.setTypeface(externalTypeface);
                        mSubTitle.setTypeface(externalTypeface);
                        Button conirmBtn = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
                        Button cancelBtn = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
                        conirmBtn.setTypeface(externalTypeface);
                        cancelBtn.setTypeface(externalTypeface);

                    }
                }

            } catch (Exception ignored) {
                owner.hideLoading();
            }
        } catch (Exception e) {
            owner.hideLoading();
        }
    }
}
