package com.zenraria.common.eventbus;

import g.a.a.c_2;

/**
 * Static shortcuts that send register, unregister and post through c_2.b().
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        c_2.b().b(subscriber);
    }

    public static void unregister(Object subscriber) {
        c_2.b().c(subscriber);
    }

    public static void post(EventMessage event) {
        c_2.b().a(event);
    }
}
