/*
 * Checks whether a package is installed by asking the package manager for its info.
 * NameNotFoundException means it is not installed.
 */
package com.zenraria.common.utils;

import android.content.pm.PackageManager;

import com.zenraria.common.base.Config;

public class MarketUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            Config.mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
