/*
 * Gives static access to strings, colors, drawables, manifest metadata and assets through
 * Config.mContext, which must be set before any call.
 */
package com.zenraria.common.constants;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.zenraria.common.base.Config;
import com.zenraria.common.utils.IOUtils;

/**
 * Resources of the application context that Config.init keeps.
 */
public final class Res {

    public static String getStr(int resId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders; with none, the plain string comes
        // back.
        return Config.mContext.getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Config.mContext, colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Config.mContext, drawableRes);
    }

    public static Drawable getDrawable(String name) {
        // Looks the name up among the drawables of the app's own package, so no R field is needed.
        return getDrawable(Config.mContext.getResources().getIdentifier(name, "drawable", Config.mContext.getPackageName()));
    }

    public static int getMetaInt(String key) {
        Bundle meta = metaData();
        // A missing metadata bundle and a missing key both give 0.
        return meta == null ? 0 : meta.getInt(key);
    }

    public static String getMetaString(String key) {
        Bundle meta = metaData();
        return meta == null ? null : meta.getString(key);
    }

    /**
     * The whole asset as UTF-8 text, or null when it can't be read.
     */
    public static String getAssetsString(String file) {
        try {
            // Any failure, whether a missing asset or a read error, ends in the catch and returns
            // null.
            return new String(IOUtils.is2ByteArray(Config.mContext.getAssets().open(file)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Bundle metaData() {
        try {
            ApplicationInfo info = Config.mContext.getPackageManager()
                    .getApplicationInfo(Config.mContext.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
