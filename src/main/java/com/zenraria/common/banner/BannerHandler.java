/*
 * Passes timer ticks and page-change notices to the banner on the handler's Looper thread.
 */
package com.zenraria.common.banner;

import android.os.Handler;
import android.os.Message;

public class BannerHandler extends Handler {
    public IBanner.IHandler2Banner mListenter;

    public static final int TIMER = 1;
    public static final int PAGECHANGE = 2;

    public BannerHandler(IBanner.IHandler2Banner listener) {
        mListenter = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case TIMER:
                mListenter.onTimmer();
                // falls through
            case PAGECHANGE:
                mListenter.onPageChangeAfter();
                break;
            default:
                break;
        }
    }
}
