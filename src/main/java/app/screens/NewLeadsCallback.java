/*
 * Receives the dealer's leads for DealerLandingFragment, closes the shared loading dialog, and
 * sorts the leads into the fragment's list. It also puts a count badge on one bottom navigation
 * item. The badge shows the size of fragment.leads, which this callback appends to without
 * clearing. On error it only closes the loading dialog.
 */
package app.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;
import com.mirefen.acmapp.activities.MainActivity;

import app.callback.ResponseCallback;
import app.poi.AppHelper;

public class NewLeadsCallback implements ResponseCallback {
    public final DealerLandingFragment fragment;

    public NewLeadsCallback(DealerLandingFragment dealerLandingFragment) {
        this.fragment = dealerLandingFragment;
    }

    @Override
    public void onSuccess(Object rawData, String message) {
        // Wrapped in try, so a dialog already set to null by another callback does not stop lead
        // handling.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
        try {
            // A payload of another type, or null, throws into the outer catch. That catch closes
            // the loader again and prints the trace.
            GetLeadsModel[] leadsList = (GetLeadsModel[]) rawData;
            // An empty array leaves the list and any existing badge unchanged.
            if (leadsList.length > 0) {
                for (int i = 0; i < leadsList.length; i++) {
                    try {
                        // A lead with status "41" and msisdn_seen "0" only reveals the container
                        // and is not counted. Every other lead is added, also one with a null field.
                        if (String.valueOf(leadsList[i].getStatus()).equals("41") && String.valueOf(leadsList[i].getMsisdn_seen()).equals("0")) {
                            fragment.leadsContainer.setVisibility(View.VISIBLE);
                        } else {
                            fragment.leads.add(leadsList[i]);
                        }
                    } catch (Exception e) {

                    }
                }
                // Example: 5 leads, 2 of them with status "41" and msisdn_seen "0", add 3 to an
                // empty list, and the badge reads "3".
                if (fragment.leads.size() > 0) {
                    FragmentActivity context = fragment.getActivity();
                    FrameLayout bottomNavView = MainActivity.bottomNav;
                    String txt = "" + fragment.leads.size();
                    TextView badgeTextView;
                    final BottomNavigationItemView bottomNavigationItemView = bottomNavView.findViewById(R.id.directions);
                    // A third child is taken to be a badge from an earlier call and removed, so
                    // repeated calls keep one badge instead of stacking them.
                    if (bottomNavigationItemView.getChildCount() == 3) {
                        bottomNavigationItemView.removeViewAt(2);
                    }
                    final BottomNavigationItemView bottomNavigationItemView1 = bottomNavView.findViewById(R.id.directions);
                    // Inflated with bottomNav as parent for its layout params but not attached;
                    // addView below attaches it to the item.
                    View badge = LayoutInflater.from(context).inflate(R.layout.layout_news_badge, bottomNavView, false);
                    badgeTextView = badge.findViewById(R.id.numberBadge);
                    try {
                        badgeTextView.setText(txt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bottomNavigationItemView1.addView(badge);


                }
            }
        } catch (Exception e) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ef) {

            }
            e.printStackTrace();
        }
    }

    /**
     * Only the loading dialog is closed; the list and badge keep their current state.
     */
    @Override
    public void onError(String error) {
        try {

            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }
}
