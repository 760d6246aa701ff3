/*
 * Builds the entrance choice from the stored login. Each of the three buttons is shown only when
 * its permission flag is "Y", in any letter case. Tapping a button navigates by that permission
 * through CongrautsActivity.
 */
package com.mirefen.acmapp.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;

import app.poi.AppHelper;

/** For an account with more than one permission: the user picks which part of the app to enter. */
public class UsersEntranceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_entrance);
        LoginModel login = new AppHelper().getLoginModel(this);
        offer(R.id.acmEntrance, login.getAllowAcm(), CongrautsActivity.PermissionEnum.ALLOW_ACM);
        offer(R.id.smeEntrance, login.getALLOW_SME(), CongrautsActivity.PermissionEnum.ALLOW_SME);
        offer(R.id.fiveGEntrance, login.getAllow5G(), CongrautsActivity.PermissionEnum.ALLOW_5G);
    }

    /**
     * The listener is set on hidden buttons too, but a hidden view cannot be tapped. With flags
     * "Y", "N" and "y", the ACM and 5G buttons show.
     */
    private void offer(int button, String allowed, CongrautsActivity.PermissionEnum permission) {
        View view = findViewById(button);
        view.setVisibility("Y".equalsIgnoreCase(allowed) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> CongrautsActivity.navigateByPermission(this, permission));
    }
}
