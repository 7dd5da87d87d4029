/*
 * Reads this app's versionCode from the package manager; any failure returns 1 rather than
 * throwing.
 */
package com.zenraria.common.utils;

import com.zenraria.common.base.Config;

public class VersionUtils {

    public static int getVersionCode() {
        try {
            return Config.mContext.getPackageManager().getPackageInfo(Config.mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 1;
        }
    }
}
