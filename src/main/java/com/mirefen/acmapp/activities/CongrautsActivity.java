/*
 * Shows a start screen whose button records a per-account flag and then routes the user by the Y/N
 * permission flags of the stored LoginModel. The ACM, SME and 5G flags are counted: more than one
 * leads to ALLOW_MULTI, exactly one to that permission, none to ContractorMainActivity.
 * navigateByPermission opens the matching screen, and for the three single modes it also saves the
 * IS_ALLOW_5G, IS_SME and IS_UFA booleans so just one of them is true.
 */
package com.mirefen.acmapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import prefs.PrefsHelper;

public class CongrautsActivity extends AppCompatActivity {
      public RelativeLayout startButton;
    public LoginModel loginModel;

    /**
     * Declaration order matters: onClick picks constants by index, 0 ACM, 1 SME, 2 5G, 3 MULTI.
     */
    public  enum PermissionEnum {
        ALLOW_ACM,
        ALLOW_SME,
        ALLOW_5G,
        ALLOW_MULTI,
        }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrauts);
        startButton=findViewById(R.id.start);
        // Read once here for the flag checks; the click handler reads Login again only for the
        // billing number.
        loginModel=(LoginModel) PrefsHelper.getObject(CongrautsActivity.this,"Login",LoginModel.class);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is "videos" followed by the billing number, so the flag is kept per
                // account.
                PrefsHelper.putString(CongrautsActivity.this, "videos" +((LoginModel) PrefsHelper.getObject(CongrautsActivity.this, "Login", LoginModel.class)).getBillingNumber(), "true");

                // Each getter must return non-null, since equalsIgnoreCase is called on it; for
                // example ACM "Y" and 5G "y" give a count of 2, which counts as multi.
                int allowedCount = 0;
                if (loginModel.getAllowAcm().equalsIgnoreCase("Y")){
                    allowedCount = allowedCount + 1;
                }
                if (loginModel.getALLOW_SME().equalsIgnoreCase("Y")){
                    allowedCount = allowedCount + 1;
                }
                if (loginModel.getAllow5G().equalsIgnoreCase("Y")){
                    allowedCount = allowedCount + 1;
                }
                boolean isMulti = allowedCount > 1;
                if (isMulti){
                    // Index 3 is ALLOW_MULTI; the toString/valueOf round trip returns that same
                    // constant.
                    String permissionEnum = PermissionEnum.values()[3].toString();
                    navigateByPermission(CongrautsActivity.this, PermissionEnum.valueOf(permissionEnum));
                }else {
                    // The last allowed permission wins
                    String permissionEnum = null;
                    if (loginModel.getAllowAcm().equalsIgnoreCase("Y")){
                        permissionEnum = PermissionEnum.values()[0].toString();
                    }
                    if (loginModel.getALLOW_SME().equalsIgnoreCase("Y")){
                        permissionEnum = PermissionEnum.values()[1].toString();
                    }
                    if (loginModel.getAllow5G().equalsIgnoreCase("Y")){
                        permissionEnum = PermissionEnum.values()[2].toString();
                    }
                    // If no flag is "Y", the account is a contractor's.
                    if (permissionEnum == null) {
                        startActivity(new Intent(CongrautsActivity.this, ContractorMainActivity.class));
                    } else {
                        navigateByPermission(CongrautsActivity.this, PermissionEnum.valueOf(permissionEnum));
                    }
                }
                // Runs after the next activity has been started, closing this screen and any below
                // it in the task.
                finishAffinity();
            }
        });
    }
    /**
     * ALLOW_MULTI writes none of the three booleans, so whatever values were saved earlier stay as
     * they were.
     */
    public static void navigateByPermission( Activity activity , PermissionEnum permission) {
        switch (permission) {
            case ALLOW_ACM:
                activity.startActivity(new Intent(activity, MainActivity.class));
                PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", false);
                PrefsHelper.putBoolean(activity, "IS_SME", false);
                PrefsHelper.putBoolean(activity, "IS_UFA", true);
                activity.finish();
                break;
            case ALLOW_5G:
                activity.startActivity(new Intent(activity, MainActivity.class));
                PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", true);
                PrefsHelper.putBoolean(activity, "IS_SME", false);
                PrefsHelper.putBoolean(activity, "IS_UFA", false);
                activity.finish();
                break;
            case ALLOW_SME:
                activity.startActivity(new Intent(activity, SMEMainActivity.class));
                PrefsHelper.putBoolean(activity, "IS_SME", true);
                PrefsHelper.putBoolean(activity, "IS_ALLOW_5G", false);
                PrefsHelper.putBoolean(activity, "IS_UFA", false);
                activity.finish();
                break;
            case ALLOW_MULTI:
                activity.startActivity(new Intent(activity, UsersEntranceActivity.class));
                activity.finish();
                break;
        }
    }
}
