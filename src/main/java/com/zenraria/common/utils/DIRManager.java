/*
 * Returns the absolute paths of the app's folders, creating them first. mkdirs also returns
 * normally when the folder already exists.
 */
package com.zenraria.common.utils;

import android.os.Environment;

import com.zenraria.common.base.Config;

import java.io.File;

public class DIRManager {

    /**
     * The disk cache's own folder; clearing the cache deletes it whole.
     */
    public static String cache() {
        return mkdirs(new File(Config.mContext.getCacheDir(), "disk")).getAbsolutePath();
    }

    /**
     * Pictures the user saves or shares.
     */
    public static String picture() {
        File dir = Config.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so pictures then go
        // to a picture folder under internal files.
        return mkdirs(dir != null ? dir : new File(Config.mContext.getFilesDir(), "picture")).getAbsolutePath();
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }
}
