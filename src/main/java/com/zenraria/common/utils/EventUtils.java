/*
 * Reports a named analytics event through MobclickAgent, using Config.mContext.
 */
package com.zenraria.common.utils;

import com.umeng.analytics.MobclickAgent;
import com.zenraria.common.base.Config;

public class EventUtils {

    public static void sendEvent(String eventId) {
        MobclickAgent.onEvent(Config.mContext, eventId);
    }
}
