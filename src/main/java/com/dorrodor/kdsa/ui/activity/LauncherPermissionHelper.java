/*
 * Checks and requests five permissions (fine and coarse location, phone state, storage read and
 * write) for LauncherActivity and reports the outcome back to it. requestPermissions has three
 * outcomes: it proceeds at once, it hands the activity a LauncherPermissionRequest to show with a
 * rationale dialog, or it asks the system directly. The system's answer comes back through
 * handleRequestResult under request code 0. That method then either proceeds or picks the settings
 * dialog or the denied dialog. Both paths share the PERMISSIONS array and the code 0, so a change
 * to either must be made in both places.
 */
package com.dorrodor.kdsa.ui.activity;

import android.Manifest.permission;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;

final class LauncherPermissionHelper {
    private static final String[] PERMISSIONS = new String[]{
            permission.ACCESS_FINE_LOCATION,
            permission.ACCESS_COARSE_LOCATION,
            permission.READ_PHONE_STATE,
            permission.READ_EXTERNAL_STORAGE,
            permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Request permissions.
     */
    static void requestPermissions(@NonNull final LauncherActivity target) {
        // Proceeds only when every entry in PERMISSIONS is already granted.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.proceedAfterPermission();
        } else {
            // The rationale path does not ask the system yet; the request is made later, when the
            // dialog calls proceed on the LauncherPermissionRequest.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                LauncherPermissionRequest permissionRequest = new LauncherPermissionRequest(target);
                target.showRationaleDialog(permissionRequest);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, 0);
            }
        }
    }

    /**
     * Handle request result.
     */
    static void handleRequestResult(@NonNull LauncherActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Only code 0 is handled, the code used by both request calls in this file; any other
            // code is ignored.
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.proceedAfterPermission();
                } else {
                    // After a denial with no rationale to show, the system will not prompt again,
                    // so only the settings screen can grant the permissions.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.showPermissionSettingsDialog();
                    } else {
                        target.showPermissionDeniedDialog();
                    }
                }
        }
    }

    /**
     * Holds the activity through a WeakReference, so a dialog that is still pending does not keep
     * a finished activity in memory.
     */
    private static final class LauncherPermissionRequest implements permissions.dispatcher.PermissionRequest {
        @NonNull
        private final WeakReference<LauncherActivity> activityRef;

        private LauncherPermissionRequest(@NonNull LauncherActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            LauncherActivity activity = activityRef.get();
            // If the activity has already been collected, nothing is requested.
            if (activity == null) return;
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }

        @Override
        public void cancel() {
        }
    }
}
