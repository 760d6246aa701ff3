package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b1_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.utilites.CustomTypefaceSpan;
import app.screens.AppointmentsFragment;
import app.screens.JordanianScanFragment;

import java.util.Stack;

/**
 * Contractor home screen with a navigation drawer. titleStack holds one title per fragment shown,
 * so Back can restore the previous toolbar title.
 */
public class ContractorMainActivity extends AppCompatActivity implements NavigationView.b_2 {

    public boolean backPressedOnce = false;
    public DrawerLayout drawerLayout;
    public TextView titleText;
    public NavigationView navigationView;

    public Toolbar toolbar;
    public Stack<String> titleStack = new Stack<>();

    /**
     * Static reference to the most recently created instance. onResume applies the locale through
     * it.
     */
    public static ContractorMainActivity instance;

    /**
     * Every fragment goes onto the back stack with the same name, and its title is pushed in step.
     * This keeps titleStack and the back stack the same depth.
     */
    public void showFragment(Fragment fragment, String title) {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fm);
        fragmentTransaction.h(R.id.main_fragment, fragment, "fragment");
        fragmentTransaction.c("A_B_TAG");
        fragmentTransaction.d();
        titleStack.push(title);
        titleText.setText(title);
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
                if (childFragmentManager.J().size() > 0) {

                    for (int i = 0; i < childFragmentManager.J().size(); i++) {
                        Fragment fragment = (Fragment) childFragmentManager.J().get(i);

                        if (fragment != null) {
                            String fragmentName = fragment.getClass().getSimpleName();

                            // Matches by simple class name, ignoring case. Every
                            // JordanianScanFragment in the list receives the result, and other
                            // fragments never do.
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

        if (drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else {
            // Needs at least one title. The first showFragment call in onCreate pushes the base
            // entry.
            titleText.setText(titleStack.get(titleStack.size() - 1));
            try {
                // With more than one title, the current one is popped and the previous one shown
                // before the fragment is popped. With only the base title left, the first Back
                // just sets backPressedOnce, and the next one finishes the whole task.
                if (titleStack.size() > 1) {
                    titleStack.pop();
                    titleText.setText(titleStack.get(titleStack.size() - 1));
                    super.onBackPressed();
                } else {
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
        getSupportActionBar().n(false);
        navigationView.setItemIconTintList(null);
        androidx.appcompat.app.b_2 toggle = new androidx.appcompat.app.b_2(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Sync the toggle with the current drawer state
        if (toggle.b.n(GravityCompat.START)) {
            toggle.f(1.0F);
        } else {
            toggle.f(0.0F);
        }
        if (toggle.e) {
            toggle.e(toggle.c, toggle.b.n(GravityCompat.START) ? toggle.g : toggle.f);
        }
        drawerLayout.setDrawerListener(toggle);
        // Turn off the default drawer indicator
        if (toggle.e) {
            toggle.e(toggle.d, 0);
            toggle.e = false;
        }
        androidx.appcompat.app.u_2.a_2 delegateState = androidx.appcompat.app.k_2.a_5;
        b1_2.a = true;
        Resources resources = getResources();
        Resources.Theme theme = getTheme();
        ThreadLocal<TypedValue> tempTypedValue = e0.g.a;
        // Use the custom menu icon, falling back to the theme's indicator
        Drawable drawable = e0.g.a_2.a(resources, R.drawable.ic_menu, theme);
        if (drawable == null) {
            toggle.d = toggle.a.d();
        } else {
            toggle.d = drawable;
        }
        if (!toggle.e) {
            toggle.e(toggle.d, 0);
        }
        toggle.h = new ContractorDrawerToggleListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        Menu m = navigationView.getMenu();
        // The Cairo-Regular asset font is spanned over the full length of each drawer menu title.
        // createFromAsset throws if the asset is missing.
        Typeface normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cairo-Regular.ttf");
        for (int i = 0; i < m.size(); i++) {
            MenuItem mi = m.getItem(i);
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            mNewTitle.setSpan(new CustomTypefaceSpan("", normalTypeface), 0, mNewTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(mNewTitle);
        }
        AppointmentsFragment submitFragment = new AppointmentsFragment();
        // Opens the first screen with the app name as its title. This becomes the base entry that
        // Back never pops.
        showFragment(submitFragment, getResources().getString(R.string.app_name));
    }


    @Override
    public void onResume() {
        // The locale is applied before super.onResume runs.
        MyApplication.applyLocale(instance);
        super.onResume();
    }
}
