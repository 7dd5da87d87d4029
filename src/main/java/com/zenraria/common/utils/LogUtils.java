/*
 * Logs under the "zenraria" tag. e() uses the throwable's text as the message and attaches its
 * stack trace.
 */
package com.zenraria.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "zenraria";

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
