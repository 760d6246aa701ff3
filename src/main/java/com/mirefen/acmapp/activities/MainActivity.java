/*
 * Hosts the dealer's screens in one activity. onCreate puts this instance and its key views in
 * static fields so other classes can reach them without a reference, and it wires the bottom
 * navigation. That navigation opens the drawer, pops every back-stack entry to return to the
 * landing screen, or opens a list screen through openFragment. The landing and menu fragments are
 * added only on a fresh start, because after recreation the FragmentManager restores them.
 * Activity results and permission results are forwarded to whichever fragment fills
 * main_container. Sales-flow screens drive the step header through updateSteps.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.fragment.MenuFragment;

import app.screens.AllLeadsFragment;
import app.screens.DealerLandingFragment;

import app.screens.SalesListFragment;

/**
 * The dealer's main screen: a title bar with the sales-flow step header, the screen that is
 * open, the bottom navigation and the drawer menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Overwritten by each onCreate, so it refers to the most recently created MainActivity.
     */
    public static MainActivity instance;
    /**
     * SMEMainActivity also assigns this field, so closeDrawer acts on the drawer of whichever
     * activity set it last.
     */
    public static DrawerLayout drawerLayout;
    public static View cancelButton;
    public static LinearLayout headerLayout;
    public static FrameLayout bottomNav;
    public TextView titleText;
    public TextView stepTitle;
    public LinearLayout stepsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        drawerLayout = findViewById(R.id.drawer_layout);
        cancelButton = findViewById(R.id.cancelButton);
        headerLayout = findViewById(R.id.headerLayout);
        bottomNav = findViewById(R.id.bottomNav);
        titleText = findViewById(R.id.toolbarText);
        stepTitle = findViewById(R.id.stepTitle);
        stepsLayout = findViewById(R.id.stepsLayout);
        // The cancel button in the step header is handled by MainRestartClickListener.
        cancelButton.setOnClickListener(new MainRestartClickListener(this));
        BottomNavigationView navigation = findViewById(R.id.bottomNavigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.menuItem) {
                drawerLayout.openDrawer(GravityCompat.END);
            } else if (item.getItemId() == R.id.homeBtn) {
                // Popping with a null name and INCLUSIVE clears every entry, leaving the landing
                // fragment that was added without the back stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else if (item.getItemId() == R.id.mySales) {
                openFragment(new SalesListFragment(), getString(R.string.my_sales));
            } else if (item.getItemId() == R.id.directions) {
                openFragment(new AllLeadsFragment(), getString(R.string.leads));
            }
            // Returning true marks the tapped item as selected, the menu item included.
            return true;
        });
        // Starts with the step header hidden and its title empty.
        updateSteps(0, View.GONE, "");
        titleText.setText(R.string.app_name);
        // Adding fragments again after recreation would stack them on the restored ones.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new DealerLandingFragment())
                    .replace(R.id.menu_container, new MenuFragment())
                    .commit();
        }
    }

    /** Opens the screen in the main area, on the back stack, with its title. */
    public void openFragment(Fragment fragment, String title) {
        // The title is also used as the back-stack entry name.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(title)
                .commit();
        titleText.setText(title);
    }

    /**
     * Does exactly what openFragment does, back-stack entry included.
     */
    public void replaceFragment(Fragment fragment, String title) {
        openFragment(fragment, title);
    }

    /** Shows (visibility 0) or hides (8) the sales-flow header at the step with its title. */
    public void updateSteps(int step, int visibility, String title) {
        headerLayout.setVisibility(visibility);
        stepTitle.setText(title);
        // Every child of stepsLayout must be an ImageView or the cast throws. For step 2 with four
        // children, children 0 and 1 show as done, child 2 as current and child 3 as unselected.
        for (int i = 0; i < stepsLayout.getChildCount(); i++) {
            ((ImageView) stepsLayout.getChildAt(i)).setImageResource(i < step ? R.drawable.ic_step_done
                    : i == step ? R.drawable.ic_current_step : R.drawable.unselected_steps);
        }
    }

    public static void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /** Results of what the screens start through this activity (photos, permissions) go to the open screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Request codes above 0xffff are left to super and are not forwarded.
        if (current != null && requestCode <= 0xffff) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (current != null) {
            // Forwarded whatever the request code, only when a fragment fills the main area.
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, Back only closes it.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
