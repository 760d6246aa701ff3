/*
 * Toggles the contractor screen's navigation drawer from its start edge when the bound view is
 * clicked, closing it if open and opening it otherwise.
 */
package com.mirefen.acmapp.activities;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class ContractorDrawerToggleListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        ContractorMainActivity mainActivity = activity;
        View drawerView = mainActivity.navigationView;
        // A null navigationView leaves drawerOpen null, so isOpen stays false and the drawer is
        // opened.
        boolean isOpen = false;
        Boolean drawerOpen;
        if (drawerView != null) {
            DrawerLayout drawer = mainActivity.drawerLayout;
            // The open state is read for the navigation view itself, while closing and opening use
            // START gravity.
            drawerOpen = drawer.isDrawerOpen(drawerView);
        } else {
            drawerOpen = null;
        }

        if (drawerOpen != null) {
            isOpen = drawerOpen;
        }

        if (isOpen) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mainActivity.drawerLayout.openDrawer(GravityCompat.START);
        }

    }

    public ContractorDrawerToggleListener(ContractorMainActivity activity) {
        this.activity = activity;
    }

    public final ContractorMainActivity activity;
}
