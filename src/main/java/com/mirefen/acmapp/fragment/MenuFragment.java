/*
 * Builds a menu screen: it inflates the menu layout, binds its rows, and sends each tap to a new
 * activity or to a fragment shown inside the host activity. onCreateView wires every listener and
 * sets which rows are visible from the stored login record and feature flags, so it must run
 * before any tap can be handled. Four rows share this fragment's onClick, which switches on the
 * view id; close, region, profile and Contact Us use their own listeners. Three menu taps log an
 * e_menuselection analytics event, and most actions first call MainActivity's static closeDrawer.
 */
package com.mirefen.acmapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ChangePasswordActivity;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.activities.SMEMainActivity;
import com.mirefen.acmapp.activities.SplashScreen;
import com.mirefen.acmapp.activities.VideosPage;
import com.mirefen.acmapp.models.LoginModel;

import app.screens.DialSupportClickListener;
import app.screens.LiveChatClickListener;
import app.screens.QrCodeFragment;
import app.screens.TransactionHistoryFragment;
import app.screens.AvailableAreaFragment;

import prefs.PrefsHelper;

public class MenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in onCreateView and null until the view exists; the four rows whose visibility depends
     * on the login record are profileButton, contactUsButton, electronicTrainButton and
     * availableRegionButton.
     */
    public LinearLayout changePackageButton, historyButton, logoutButton, contactUsButton,
            profileButton, electronicTrainButton, availableRegionButton;

    public ImageView closeButton;
    /**
     * Holds the most recent contact dialog; each Contact Us tap builds a new dialog and overwrites
     * this reference.
     */
    public AlertDialog contactDialog = null;
    /**
     * Assigned in onCreateView before any listener can fire, so onClick can log through it.
     */
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.menu_fragment, container, false);
        changePackageButton = view.findViewById(R.id.changePackage);
        historyButton = view.findViewById(R.id.history);
        logoutButton = view.findViewById(R.id.logout);
        profileButton = view.findViewById(R.id.llProfile);
        closeButton = view.findViewById(R.id.ivClose);
        availableRegionButton = view.findViewById(R.id.avilableRegion);


        // The close icon only calls MainActivity's static closeDrawer and opens nothing.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.closeDrawer();
            }
        });

        // The region, profile and history screens open in the host's main area (MainActivity or SMEMainActivity).
        availableRegionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new AvailableAreaFragment());
            }
        });

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        electronicTrainButton = view.findViewById(R.id.elctronicTrain);
        contactUsButton = view.findViewById(R.id.btnContactUs);

        // These four rows share this fragment's onClick, which picks the action from the tapped
        // view's id.
        electronicTrainButton.setOnClickListener(this);

        logoutButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        changePackageButton.setOnClickListener(this);

        LoginModel loginModel;
        // The login record stored under "Login" and its allow-usale value are both dereferenced
        // here, so both must be present when the menu is built.
        loginModel = (LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class);

        // Any value other than exactly "Y", such as "N" or "y", hides all four rows; the history,
        // change-package and logout rows are not touched by this block.
        if (loginModel.getAllowUsale().equals("Y")) {
            profileButton.setVisibility(View.VISIBLE);
            contactUsButton.setVisibility(View.VISIBLE);
            electronicTrainButton.setVisibility(View.VISIBLE);
            availableRegionButton.setVisibility(View.VISIBLE);
        } else {
            profileButton.setVisibility(View.GONE);
            contactUsButton.setVisibility(View.GONE);
            electronicTrainButton.setVisibility(View.GONE);
            availableRegionButton.setVisibility(View.GONE);
        }


        // This check runs after the Y/N block, so it overrides it. If any one of the three flags
        // is true, the region row is hidden even when allow-usale is "Y". For example, "Y" with
        // IS_SME true shows profile, contact and training but not region.
        if ((PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false)) ||
                ((PrefsHelper.getBoolean(requireActivity(), "IS_SME", false)) ||
                        (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_4G", false)))) {
            availableRegionButton.setVisibility(View.GONE);
        }


        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(new QrCodeFragment());
            }
        });
        // Each tap inflates contact_us_dialog, builds a dialog styled with MyCustomThemeDialog,
        // and passes the call and chat actions to separate listener classes.
        contactUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Context cnx = requireContext();
                if (cnx != null) {
                    // Any exception while inflating, building or showing the dialog is swallowed,
                    // so a failure leaves the menu with no dialog and no log.
                    try {
                        LayoutInflater inflater = LayoutInflater.from(cnx);
                        View view1 = inflater.inflate(R.layout.contact_us_dialog, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(cnx, R.style.MyCustomThemeDialog);
                        builder.setView(view1);

                        RelativeLayout btnPhone;
                        RelativeLayout btnChat;

                        btnPhone = view1.findViewById(R.id.btnCallUs);
                        btnChat = view1.findViewById(R.id.btnChat);
                        contactDialog = builder.create();

                        // Both listeners receive this fragment; the chat listener also gets the
                        // context captured above.
                        btnPhone.setOnClickListener(new DialSupportClickListener(MenuFragment.this));
                        btnChat.setOnClickListener(new LiveChatClickListener(MenuFragment.this, cnx));
                        if (contactDialog.isShowing()) {
                            contactDialog.dismiss();
                        }
                        contactDialog.show();
                    } catch (Exception e) {
                    }

                }

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        try {
            // Shows MainActivity's static cancelButton; any exception from that access is printed
            // and onResume still reaches super.onResume.
            MainActivity.cancelButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // A new bundle for each tap, later filled with the language "ar" and a tile name for the
        // analytics event.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.logout:
                try {
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_tilename", "logout");

                    firebaseAnalytics.logEvent("e_menuselection", bundle);
                } catch (Exception e) {
                }

                MainActivity.closeDrawer();

                // After SplashScreen is started, finish() ends the host activity, so Back from the
                // splash screen does not return to it.
                startActivity(new Intent(getActivity(), SplashScreen.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                getActivity().finish();

                break;

            case R.id.elctronicTrain:
                MainActivity.closeDrawer();

                // Opened as a separate activity with the isLastStep extra set to false.
                startActivity(new Intent(getActivity(), VideosPage.class).putExtra("isLastStep", false));

                break;

            case R.id.history:
                try {
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_tilename", "transactions_history");

                    firebaseAnalytics.logEvent("e_menuselection", bundle);
                } catch (Exception e) {
                }

                MainActivity.closeDrawer();

                // Unlike the region and profile rows, history first calls closeDrawer before
                // opening its fragment.
                open(new TransactionHistoryFragment());

                break;

            case R.id.changePackage:

                try {
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_tilename", "change_password");
                } catch (Exception e) {
                }

                firebaseAnalytics.logEvent("e_menuselection", bundle);

                MainActivity.closeDrawer();

                // This row logs the tile name "change_password" and starts ChangePasswordActivity.
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));

                break;
        }
    }

    /**
     * The host must be SMEMainActivity or MainActivity: any other host fails the cast in the else
     * branch. Both branches pass the app_name string as the title.
     */
    private void open(Fragment fragment) {
        if (getActivity() instanceof SMEMainActivity) {
            ((SMEMainActivity) getActivity()).openFragment(fragment, getResources().getString(R.string.app_name));
        } else {
            ((MainActivity) getActivity()).openFragment(fragment, getResources().getString(R.string.app_name));
        }
    }
}
