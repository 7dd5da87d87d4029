// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves:
// init reports success and keeps the taoke settings.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    public static boolean shouldUseAlipay;
    public static boolean syncForTaoke;
    public static AlibcTaokeParams taokeParams;

    /**
     * Nothing is initialized and onSuccess is always posted to the main thread, unlike the real
     * SDK, which does real setup and can report onFailure.
     */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean setShouldUseAlipay(boolean use) {
        shouldUseAlipay = use;
        return true;
    }

    public static boolean setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
        return true;
    }

    public static boolean setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
        return true;
    }
}
