/*
 * Reads and writes string and long settings in the private "common_sp" preferences of
 * Config.mContext.
 */
package com.zenraria.common.sharepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenraria.common.base.Config;

/**
 * App settings kept apart from the disk cache, which the user may clear.
 */
public class SPUtils {

    private static SharedPreferences sp() {
        // Looked up on every call. The platform returns the same preferences object for a given
        // name, so this class holds no state.
        return Config.mContext.getSharedPreferences("common_sp", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        sp().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp().getLong(key, def);
    }

    public static void setLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
