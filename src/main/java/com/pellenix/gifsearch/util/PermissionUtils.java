package com.pellenix.gifsearch.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Requests the given permissions that are not granted yet.
     *
     * @return true if all permissions are already granted
     */
    public static boolean requestPermission(Activity activity, int requestId, String... permissions) {
        List<String> permissionsToRequest = new ArrayList<>();
        boolean allPermissionsGranted = true;
        // Every permission is checked, without stopping at the first denial, so that all missing
        // ones go into a single request.
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
            allPermissionsGranted &= granted;
            if (!granted) {
                permissionsToRequest.add(permission);
            }
        }
        // With no permissions passed, the loop never runs and this returns true without asking for
        // anything.
        if (allPermissionsGranted) {
            return true; // No need to ask because permissions are granted
        } else {
            // Only the permissions not yet granted are requested. The user's answer arrives in the
            // activity's permission callback with requestId.
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest.toArray(
                            new String[permissionsToRequest.size()]
                    ),
                    requestId
            );
            return false; // Result will be returned asynchronously via the activity callback
        }
    }

    /**
     * Checks the result of requesting permission.
     *
     * @param requestCode        The code passed in the permission request.
     * @param permission         The code checked for in the permission result
     * @param grantedPermissions An array of permission user grants
     * @return true if the user granted the permission requested
     */
    public static boolean permissionGranted(int requestCode, int permission, int[] grantedPermissions) {
        // Only index 0 is read, so when several permissions were requested this reflects just the
        // first one. An empty result array, as from a cancelled request, yields false.
        return requestCode == permission
                && grantedPermissions.length > 0
                && grantedPermissions[0] == PackageManager.PERMISSION_GRANTED;
    }
}
