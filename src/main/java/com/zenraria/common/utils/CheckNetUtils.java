/*
 * Reports whether the active network is connected. Returns false when there is no connectivity
 * service or no active network.
 */
package com.zenraria.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenraria.common.base.Config;

public class CheckNetUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Config.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
