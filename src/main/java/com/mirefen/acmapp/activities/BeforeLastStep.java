/*
 * Shows a screen whose next button opens VideosPage with isLastStep set to true, while the back
 * button is disabled.
 */
package com.mirefen.acmapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;

public class BeforeLastStep extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_last_step);
        ((RelativeLayout) findViewById(R.id.next)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This screen is not finished, so it stays beneath VideosPage, and each tap starts another
        // VideosPage.
        startActivity(new Intent(this, VideosPage.class)
        .putExtra("isLastStep", true));
    }

    /**
     * The override is empty and does not call super, so a system back press does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
}
