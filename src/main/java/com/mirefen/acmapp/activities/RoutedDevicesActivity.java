package com.mirefen.acmapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;

/** Shown instead of the app on a rooted device: it tells the user and goes no further. */
public class RoutedDevicesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routed_devices);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
