/*
 * Checks permissions against Config.mContext and requests them through an activity, using the
 * support-library compat calls.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenraria.common.base.Config;

public class PermissionManager {

    public static boolean check(String permission) {
        // True only for PERMISSION_GRANTED; a permission that was never requested counts as
        // denied.
        return ContextCompat.checkSelfPermission(Config.mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer comes to the activity's onRequestPermissionsResult with the request code.
     */
    public static void request(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
