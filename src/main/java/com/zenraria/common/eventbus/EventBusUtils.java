package com.zenraria.common.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts that send register, unregister and post through EventBus.getDefault().
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
