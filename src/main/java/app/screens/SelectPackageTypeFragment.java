/*
 * Builds the package-type screen and wires its buttons. Three detail toggles each flip a collapsed
 * layout and its expanded text between GONE and VISIBLE. Each of the three type buttons runs the
 * same two-pass filter over offerData.getSorted(): first by promotion flag and promo type, then by
 * an msisdn equal to the TDD number. The results go into the lists sorted and sorted2, which are
 * created once per onCreateView call, captured by all three listeners and appended to without
 * being cleared. A non-empty result is stored on offerData and passed to PackagesFragment, while
 * an empty one shows a warning instead.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.poi.AppHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.GetOffersByNIDModel;
import com.mirefen.acmapp.models.SubmitDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for choosing migration, swap or mirroring. Each button keeps the offers from the "obj"
 * argument that match one flag and promo type, narrows them to the TDD number, and opens
 * PackagesFragment with the result under "homeObj".
 */
public class SelectPackageTypeFragment extends Fragment {

    /**
     * Root of the inflated layout. Every view below is found inside it, and it is returned to the
     * framework.
     */
    public View rootView;
    /**
     * Offer data received under "obj". The button handlers read its offer list and TDD number and
     * write the filtered packages back into it before handing it on.
     */
    public SubmitDataModel offerData;
    /**
     * The three type buttons, each starting the filter for one flag and promo-type pair.
     */
    public RelativeLayout mirroringButton, swapButton, migrationButton;
    /**
     * Collapsed "more" rows. Tapping one hides it and reveals its matching details text.
     */
    public LinearLayout mirroringMoreLayout, swapMoreLayout, migrationMoreLayout;
    /**
     * Expanded detail texts. Tapping one hides it and brings back its collapsed row, so repeated
     * taps switch between the two views of a pair.
     */
    public TextView  migrationMoreDetails, swapMoreDetails, mirroringMoreDetails;
    /**
     * Created here and used only after navigation has been requested, to record which type was
     * chosen.
     */
    public FirebaseAnalytics analytics;
    /**
     * Does all setup in one pass: inflation, the argument read, view lookup and listener wiring.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_select_mirriong_swapping, container, false);
        analytics = FirebaseAnalytics.getInstance(getActivity());
        // The first pass fills sorted with offers matching a button's flag and promo type. The
        // second fills sorted2 with the subset whose msisdn equals the TDD number. As locals
        // captured by the listeners, both persist across clicks on this view.
        List<GetOffersByNIDModel.Refcursor> sorted = new ArrayList<>();
        List<GetOffersByNIDModel.Refcursor> sorted2 = new ArrayList<>();
        // Screen-visit logging is best effort. Any exception is swallowed, so setup continues.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(), "select_package_type_screen");
        } catch (Exception ex) {
        }
        // Precondition: arguments must exist and hold a SubmitDataModel under "obj". A missing
        // bundle throws NullPointerException and another type throws ClassCastException, before
        // any listener is attached.
        offerData = (SubmitDataModel) getArguments().getSerializable("obj");
        mirroringButton = rootView.findViewById(R.id.btn_mirrioing);
        swapButton = rootView.findViewById(R.id.btn_swap);
        migrationButton = rootView.findViewById(R.id.btn_mirgartion);

        mirroringMoreLayout = rootView.findViewById(R.id.mirriongMore);
        swapMoreLayout = rootView.findViewById(R.id.mirriongSwap);
        migrationMoreLayout = rootView.findViewById(R.id.mirgationMore);

        migrationMoreDetails = rootView.findViewById(R.id.mirgrationMoreDetails);
        swapMoreDetails = rootView.findViewById(R.id.swapMoreDetails);
        mirroringMoreDetails = rootView.findViewById(R.id.mirriongMoreDetails);

        // The three toggle pairs are independent. Each one changes only the visibility of its own
        // two views.
        mirroringMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirroringMoreLayout.setVisibility(View.GONE);
                mirroringMoreDetails.setVisibility(View.VISIBLE);
            }
        });
        mirroringMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mirroringMoreDetails.setVisibility(View.GONE);
                mirroringMoreLayout.setVisibility(View.VISIBLE);
            }
        });

        swapMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapMoreLayout.setVisibility(View.GONE);
                swapMoreDetails.setVisibility(View.VISIBLE);
            }
        });
        swapMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapMoreDetails.setVisibility(View.GONE);
                swapMoreLayout.setVisibility(View.VISIBLE);
            }
        });

        migrationMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                migrationMoreLayout.setVisibility(View.GONE);
                migrationMoreDetails.setVisibility(View.VISIBLE);
            }
        });
        migrationMoreDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                migrationMoreDetails.setVisibility(View.GONE);
                migrationMoreLayout.setVisibility(View.VISIBLE);
            }
        });

        // Filter example: offers A (FIBER_MIGRATION, MIGRATION, msisdn X), B (FIBER_MIGRATION,
        // SWAP, X) and C (FIBER_MIGRATION, MIGRATION, Y) with TDD number X. The first pass gives
        // sorted = [A, C] and the second gives sorted2 = [A], so only A reaches PackagesFragment.
        migrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep the offers of this type, then those belonging to the TDD number
                for (int i = 0; i < offerData.getSorted().size(); i++) {
                    // An offer with a null flag or promo type does not match.
                    if ("FIBER_MIGRATION".equals(offerData.getSorted().get(i).getPromFlag()) && "MIGRATION".equals(offerData.getSorted().get(i).getPromoType())) {
                        sorted.add(offerData.getSorted().get(i));
                    }
                }
                // If getTDDNumber() returns null, equals is false for every offer, so sorted2 gets
                // nothing and the warning below is shown.
                for (int j = 0; j < sorted.size(); j++) {
                    // A kept offer with a null msisdn does not match.
                    if (sorted.get(j).getMsisdn() != null && sorted.get(j).getMsisdn().equals(offerData.getTDDNumber())) {
                        sorted2.add(sorted.get(j));
                    }
                }
                // With no matching offers a warning is shown and the method returns before
                // navigation, so PackagesFragment is never opened with an empty list.
                try {
                    // If building or showing the warning throws, the empty catch skips the return
                    // and execution continues to the navigation below.
                    if (sorted2 == null) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        // The listener dismisses the captured dialog, which is the same object
                        // passed in as sweetAlertDialog.
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        // Back presses and outside touches cannot close the warning. Only the
                        // confirm button does, and the user stays on this screen to pick another
                        // type.
                        dialog.setCancelable(false);
                        // show() does not block this handler, so the return that follows is what
                        // keeps navigation from running.
                        dialog.show();
                        return;
                    }
                    if (sorted2.isEmpty()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                    if (sorted2.size() == 0) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                }
                // The filtered list is stored on offerData itself, and that same object is what
                // goes to PackagesFragment under "homeObj".
                offerData.setSortedElgibalPackges(sorted2);
                // A new PackagesFragment is built per click. The cast requires this fragment to be
                // hosted by MainActivity, whose openFragment receives it along with the app name
                // string.
                Fragment newFragment = new PackagesFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeObj", offerData);
                newFragment.setArguments(bundle);
                ((MainActivity) getActivity()).openFragment(newFragment, getActivity().getResources().getString(R.string.app_name));
                // Analytics runs only after navigation has been requested. A failure is printed
                // and ignored, so it never undoes the move to the next screen.
                try {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("p_language", "ar");
                    bundle1.putString("p_screenname", "select_type");
                    bundle1.putString("p_sectionname", "select_type");
                    bundle1.putString("p_eventlocation", "body");
                    // The event name identifies the chosen type. The four parameters are the same
                    // in all three handlers.
                    analytics.logEvent("e_select_migration", bundle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same steps as migration, but with promo type SWAP under the same FIBER_MIGRATION flag.
        // It appends to the same sorted and sorted2 lists that the other two buttons fill.
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep the offers of this type, then those belonging to the TDD number
                for (int i = 0; i < offerData.getSorted().size(); i++) {
                    // An offer with a null flag or promo type fails the constant-first equals, as
                    // in the migration handler.
                    if ("FIBER_MIGRATION".equals(offerData.getSorted().get(i).getPromFlag()) && "SWAP".equals(offerData.getSorted().get(i).getPromoType())) {
                        sorted.add(offerData.getSorted().get(i));
                    }
                }
                for (int j = 0; j < sorted.size(); j++) {
                    // Offers with a null msisdn are skipped before equals is called, and a null
                    // TDD number matches no offer.
                    if (sorted.get(j).getMsisdn() != null && sorted.get(j).getMsisdn().equals(offerData.getTDDNumber())) {
                        sorted2.add(sorted.get(j));
                    }
                }
                // The warning and early return follow the migration handler. An exception here
                // likewise falls through to navigation.
                try {
                    if (sorted2 == null) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                    if (sorted2.isEmpty()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                    if (sorted2.size() == 0) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                }
                // The list object itself is stored, so offerData, PackagesFragment and this
                // screen's listeners all refer to the same sorted2.
                offerData.setSortedElgibalPackges(sorted2);
                Fragment newFragment = new PackagesFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeObj", offerData);
                newFragment.setArguments(bundle);
                ((MainActivity) getActivity()).openFragment(newFragment, getActivity().getResources().getString(R.string.app_name));
                try {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("p_language", "ar");
                    bundle1.putString("p_screenname", "select_type");
                    bundle1.putString("p_sectionname", "select_type");
                    bundle1.putString("p_eventlocation", "body");
                    // Recorded as the swap choice, with the same parameter set as the other two
                    // buttons.
                    analytics.logEvent("e_select_swapping", bundle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Mirroring differs in its flag: it keeps FIBER_FORCE_MIGRATION offers with promo type
        // MIRROR, while migration and swap use FIBER_MIGRATION.
        mirroringButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep the offers of this type, then those belonging to the TDD number
                for (int i = 0; i < offerData.getSorted().size(); i++) {
                    // Example: an offer flagged FIBER_MIGRATION with promo type MIRROR is not kept
                    // here, because both values must match.
                    if ("FIBER_FORCE_MIGRATION".equals(offerData.getSorted().get(i).getPromFlag()) && "MIRROR".equals(offerData.getSorted().get(i).getPromoType())) {
                        sorted.add(offerData.getSorted().get(i));
                    }
                }
                for (int j = 0; j < sorted.size(); j++) {
                    // Same msisdn pass as the other buttons, run over everything sorted holds at
                    // the time of the click.
                    if (sorted.get(j).getMsisdn() != null && sorted.get(j).getMsisdn().equals(offerData.getTDDNumber())) {
                        sorted2.add(sorted.get(j));
                    }
                }
                // An empty result shows the same non-cancellable warning and returns without
                // navigating.
                try {
                    if (sorted2 == null) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                    if (sorted2.isEmpty()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                    if (sorted2.size() == 0) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        dialog.setContentText(" لا يوجد بيانات");
                        dialog.setConfirmText("تأكيد");
                        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                        if (confirmButton != null) {
                            confirmButton.setText("تأكيد");
                        }
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                        return;
                    }
                } catch (Exception e) {
                }
                // Stored and forwarded under "homeObj" in the same way as the other two handlers.
                offerData.setSortedElgibalPackges(sorted2);
                Fragment newFragment = new PackagesFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeObj", offerData);
                newFragment.setArguments(bundle);
                ((MainActivity) getActivity()).openFragment(newFragment, getActivity().getResources().getString(R.string.app_name));
                try {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("p_language", "ar");
                    bundle1.putString("p_screenname", "select_type");
                    bundle1.putString("p_sectionname", "select_type");
                    bundle1.putString("p_eventlocation", "body");
                    // Recorded as the mirroring choice, with the same parameter set.
                    analytics.logEvent("e_select_mirroring", bundle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning the inflated root hands it to the fragment manager. Every listener above is
        // attached to a view inside it.
        return rootView;
    }
}
