/*
 * File helpers. Size and deletion walk folders recursively, save writes a bitmap as PNG, and
 * fileScan notifies the media scanner through Config.mContext.
 */
package com.zenraria.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zenraria.common.base.Config;

import java.io.File;
import java.io.FileOutputStream;

public class SDUtils {

    /**
     * Bytes of a file, or of all files under a folder.
     */
    public static long getSize(String path) {
        File file = new File(path);
        // listFiles returns null for a plain file or a missing path, which ends the recursion. A
        // missing path counts as 0 bytes.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child.getPath());
        }
        return size;
    }

    public static void delete(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        // Children are deleted first because File.delete fails on a folder that is not empty.
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        file.delete();
    }

    public static void save(String path, Bitmap bitmap) {
        File file = new File(path);
        // The parent folder is created first so a path under a missing folder can be written. PNG
        // is lossless, so the quality of 100 has no effect.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Tells the media scanner about a new file, so galleries show it.
     */
    public static void fileScan(String path) {
        Config.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
