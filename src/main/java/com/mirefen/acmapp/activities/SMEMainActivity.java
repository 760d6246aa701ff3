package com.mirefen.acmapp.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.fragment.MenuFragment;

import app.screens.SmeHomeFragment;

/** The SME dealer's main screen: the open screen, the bottom navigation and the drawer menu (the app's one MenuFragment). */
public class SMEMainActivity extends AppCompatActivity {

    public static DrawerLayout drawerLayout;
    public TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sme_main);
        drawerLayout = MainActivity.drawerLayout = findViewById(R.id.drawer_layout); // the drawer the menu closes
        titleText = findViewById(R.id.toolbarText);
        BottomNavigationView navigation = findViewById(R.id.bottomNavigation);
        navigation.setOnNavigationItemSelectedListener(new SmeMainNavigationListener(this));
        titleText.setText(R.string.app_name);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, new MenuFragment()).commit();
            openFragment(new SmeHomeFragment(), getString(R.string.app_name));
        }
    }

    /** Shows the screen in the main area with its title. */
    public void openFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
        titleText.setText(title);
    }
}
