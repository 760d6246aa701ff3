/*
 * Maps the SME main screen's bottom navigation items to actions. The sales item opens the
 * transaction record fragment, the home item opens the SME home fragment under the app name, and
 * the menu item opens the drawer from its end edge.
 */
package com.mirefen.acmapp.activities;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirefen.acmapp.R;

import app.screens.SmeHomeFragment;
import app.screens.TransactionRecordFragment;

public class SmeMainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final SMEMainActivity activity;

    public SmeMainNavigationListener(SMEMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mySales:
                activity.openFragment(new TransactionRecordFragment(), activity.getString(R.string.transaction_record));
                return true;
            case R.id.homeBtn:

                activity.openFragment(new SmeHomeFragment(), activity.getResources().getString(R.string.app_name));
                return true;
            case R.id.menuItem:
                // The drawer layout is reached through a static field on SMEMainActivity, not
                // through the stored activity.
                SMEMainActivity.drawerLayout.openDrawer(GravityCompat.END);
                return true;
        }

        // Returning true for unlisted ids as well means every tapped item is shown as selected.
        return true;
    }
}
