/*
 * Keeps the user id in shared preferences through SPUtils, under one fixed key.
 */
package com.zenraria.common.utils;

import com.zenraria.common.sharepreferences.SPUtils;

/**
 * The signed-in user's id from the server; -1 when signed out.
 */
public class UserUtils {

    private static final String KEY = "common_sp_a";

    public static boolean isLogin() {
        // Any id of zero or below counts as signed out, including the -1 default when nothing is
        // stored.
        return getId() > 0;
    }

    public static long getId() {
        return SPUtils.getLong(KEY, -1);
    }

    public static void setId(long id) {
        SPUtils.setLong(KEY, id);
    }
}
