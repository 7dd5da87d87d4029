/*
 * Shows a short toast using the application context kept in Config.mContext, so callers need no
 * context of their own.
 */
package com.zenraria.common.utils;

import android.widget.Toast;

import com.zenraria.common.base.Config;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(Config.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
