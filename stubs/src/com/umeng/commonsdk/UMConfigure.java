// Stand-in for Umeng's UMConfigure, which no registry here serves: init does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    /**
     * Does nothing here; Umeng's init sets up its SDK.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
