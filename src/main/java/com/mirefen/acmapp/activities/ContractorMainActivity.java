/*
 * Hosts the contractor screens in a navigation-drawer layout whose toolbar title follows the
 * fragment on screen. showFragment replaces the main container, adds a back-stack entry and pushes
 * the title onto titleStack, so onBackPressed can pop both together. At the root, back needs two
 * presses before finishAffinity runs. onCreate sets up the toolbar, a drawer toggle with a custom
 * icon and the Cairo font on menu titles, then opens AppointmentsFragment. Activity results that
 * carry data are passed only to fragments whose simple class name matches JordanianScanFragment.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.utilites.CustomTypefaceSpan;
import app.screens.AppointmentsFragment;
import app.screens.JordanianScanFragment;

import java.util.Stack;

public class ContractorMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;
    public TextView titleText;
    public NavigationView navigationView;

    public Toolbar toolbar;
    /**
     * One entry per showFragment call; the top is the current title, and onCreate's first push
     * means the stack always holds at least one entry.
     */
    public Stack<String> titleStack = new Stack<>();

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance, so a
     * newer instance is not cleared by an older one.
     */
    public static ContractorMainActivity instance;

    public void showFragment(Fragment fragment, String title) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Every call adds a back-stack entry, including choosing home again, which stacks another
        // appointments screen and title.
        fragmentTransaction.replace(R.id.main_fragment, fragment, "fragment");
        fragmentTransaction.addToBackStack("A_B_TAG");
        fragmentTransaction.commit();
        titleStack.push(title);
        titleText.setText(title);
        // Any navigation cancels a pending first back press at the root.
        backPressedOnce = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are not forwarded to any fragment.
        if (data != null) {
            try {
                super.onActivityResult(requestCode, resultCode, data);

                // Forward the result to the scan fragment only
                String className = JordanianScanFragment.class.getSimpleName();
                FragmentManager childFragmentManager = getSupportFragmentManager();
                if (childFragmentManager.getFragments().size() > 0) {

                    for (int i = 0; i < childFragmentManager.getFragments().size(); i++) {
                        Fragment fragment = (Fragment) childFragmentManager.getFragments().get(i);

                        if (fragment != null) {
                            String fragmentName = fragment.getClass().getSimpleName();

                            // Names are compared case-insensitively, so only a fragment whose
                            // simple name matches JordanianScanFragment's receives the result.
                            if (fragmentName.equalsIgnoreCase(className))
                                fragment.onActivityResult(requestCode, resultCode, data);

                        }

                    }

                }


            } catch (Exception e) {

            }

        }

    }

    @Override
    public void onBackPressed() {

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Safe to index because the stack never drops below one entry: it is popped only when
            // its size is above 1.
            titleText.setText(titleStack.get(titleStack.size() - 1));
            try {
                // Example: stack [Home, Details]; back pops to [Home], shows Home, and super
                // removes the fragment's back-stack entry.
                if (titleStack.size() > 1) {
                    titleStack.pop();
                    titleText.setText(titleStack.get(titleStack.size() - 1));
                    super.onBackPressed();
                } else {
                    // The first back press at the root only sets the flag; a second one, with no
                    // showFragment call in between, closes the task's activities.
                    if (backPressedOnce) {

                        finishAffinity();

                    }
                    backPressedOnce = true;

                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractor_main);
        instance = this;
        titleText = findViewById(R.id.toolbarText);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        navigationView = findViewById(R.id.nav_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        navigationView.setItemIconTintList(null);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Sync the toggle with the current drawer state
        toggle.syncState();
        // The toggle then follows drawer open and close events.
        drawerLayout.setDrawerListener(toggle);
        // Turn off the default drawer indicator
        toggle.setDrawerIndicatorEnabled(false);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        // Use the custom menu icon, falling back to the theme's indicator
        Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu, theme);
        toggle.setHomeAsUpIndicator(drawable);
        // With the default indicator off, taps on the toolbar's navigation icon go to
        // ContractorDrawerToggleListener.
        toggle.setToolbarNavigationClickListener(new ContractorDrawerToggleListener(this));
        navigationView.setNavigationItemSelectedListener(this);
        Menu m = navigationView.getMenu();
        // Loaded once from assets; each menu title is wrapped in a span covering its full length
        // so the font applies to all of it.
        Typeface normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("", normalTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        AppointmentsFragment submitFragment = new AppointmentsFragment();
        showFragment(submitFragment, getResources().getString(R.string.app_name));
    }


    @Override
    public void onResume() {
        // The locale is applied before super.onResume, ahead of the rest of resume handling.
        MyApplication.applyLocale(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** The drawer's home item shows the appointments again. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes for every item, and true is returned even for items other than home,
        // which change no screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.nav_home) {
            showFragment(new AppointmentsFragment(), getResources().getString(R.string.app_name));
        }
        return true;
    }
}
