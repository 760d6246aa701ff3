/*
 * Checks and requests runtime permissions for camera, location and storage, optionally showing an
 * explanation dialog first. Each Permission's ordinal indexes a lazily built static PermissionInfo
 * table and is also used as the request code, so the enum order, the table order and the
 * receiver's onRequestPermissionsResult must agree. A PermissionInfo's step remembers whether its
 * explanation was just shown, so the dialog's button, re-entering checkAndRequestPermission, sends
 * the real request instead of showing the dialog again.
 */
package com.mitanix.dimelosdk.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import com.mirefen.acmapp.R;
import androidx.core.content.ContextCompat;

public class MitanixPermission extends AppCompatActivity {

    /**
     * Order matters: ordinals 0, 1 and 2 are the table indices and the request codes.
     */
    public enum Permission {
        CAMERA,
        LOCATION,
        WRITE_EXTERNAL_STORAGE
    }

    public static class PermissionInfo {
        public enum step {
            displayExplanation,
            askWithoutExplanation,
            askWithExplanation
        }

        public String permission;
        public int explanation;

        /**
         * Starts at askWithoutExplanation, which allows the dialog on the first rationale check.
         */
        public step state = step.askWithoutExplanation;

        public PermissionInfo(String permission, int explanation) {
            this.permission = permission;
            this.explanation = explanation;
        }
    }

    /** The infos are kept, so that each permission's step (asked, explained) is remembered between calls. */
    static PermissionInfo[] permissionInfos;

    public static PermissionInfo[] buildPermissionInfos(Context context) {
        // Built once with the first caller's context; contexts passed later are not used.
        if (permissionInfos == null) permissionInfos = new PermissionInfo[] {
                new PermissionInfo(Manifest.permission.CAMERA,
                        SdkController.requireInstance().resolveStringKey(context, "permission_camera_explanation", R.string.rc_permission_camera_explanation)),
                new PermissionInfo(Manifest.permission.ACCESS_FINE_LOCATION,
                        SdkController.requireInstance().resolveStringKey(context, "permission_location_explanation", R.string.rc_permission_location_explanation)),
                new PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        SdkController.requireInstance().resolveStringKey(context, "permission_library_explanation", R.string.rc_permission_library_explanation))
        };
        return permissionInfos;
    }

    /**
     * Returns true only when the permission is already granted; false means a dialog or a request
     * is pending and the answer arrives later.
     */
    public static Boolean checkAndRequestPermission(Activity activity, Permission permission) {
        int idx = permission.ordinal();
        PermissionInfo info = buildPermissionInfos(activity)[idx];

        if (ContextCompat.checkSelfPermission(activity, info.permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, info.permission) &&
                (info.state == PermissionInfo.step.askWithoutExplanation)) {
            showExplanationDialog(activity, permission, info);
            info.state = PermissionInfo.step.displayExplanation;
        } else {
            // We don't need any explanation, just request the permission.
            ActivityCompat.requestPermissions(activity,
                    new String[]{info.permission}, idx);

            // Trace: a first call needing a rationale shows the dialog and moves to
            // displayExplanation. The dialog's button calls again, which requests and moves to
            // askWithExplanation. A further call requests without a dialog and resets to
            // askWithoutExplanation, so the call after that can show the dialog again.
            info.state = info.state == PermissionInfo.step.displayExplanation ?
                    PermissionInfo.step.askWithExplanation :
                    PermissionInfo.step.askWithoutExplanation;
        }

        return false;
    }

    public static Boolean checkAndRequestFragmentPermission(Fragment context, Permission permission) {
        int idx = permission.ordinal();
        PermissionInfo info = buildPermissionInfos(context.getActivity())[idx];

        if (ContextCompat.checkSelfPermission(context.getActivity(), info.permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        if (context.shouldShowRequestPermissionRationale(info.permission) &&
                (info.state == PermissionInfo.step.askWithoutExplanation)) {
            // The dialog's button re-enters the Activity variant, so the follow-up request is made
            // by the activity, not by this fragment.
            showExplanationDialog(context.getActivity(), permission, info);
            info.state = PermissionInfo.step.displayExplanation;
        } else {
            // We don't need any explanation, just request the permission.
            Fragment parent = context.getParentFragment();
            // For a nested fragment the request is made on its parent fragment instead.
            if (parent != null) {
                parent.requestPermissions(new String[] {info.permission}, idx);
            } else {
                context.requestPermissions(new String[] {info.permission}, idx);
            }

            info.state = info.state == PermissionInfo.step.displayExplanation ?
                    PermissionInfo.step.askWithExplanation :
                    PermissionInfo.step.askWithoutExplanation;
        }

        return false;
    }

    public static void showExplanationDialog(final Activity activity, final Permission permission, final PermissionInfo info) {
        AlertDialog.Builder diag = new AlertDialog.Builder(activity);

        String explanationDiagTitle =  activity.getString(
                SdkController.requireInstance().resolveStringKey(activity, "permission_explanation_title", R.string.rc_permission_explanation_title));

        diag.setTitle(explanationDiagTitle);
        // info.explanation is a string resource id, looked up here in the activity's resources.
        String explanation = activity.getResources().getString(info.explanation);

        diag.setMessage(explanation);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkAndRequestPermission(activity, permission);
            }
        };

        // The dialog sets only a positive button, and that button triggers the request.
        diag.setPositiveButton(android.R.string.yes, listener);
        diag.show();
    }
}
