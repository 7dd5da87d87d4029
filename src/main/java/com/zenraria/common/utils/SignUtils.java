/*
 * Joins a map into one key=value string.
 */
package com.zenraria.common.utils;

import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * "k=v&k=v" in key order, so the same params always give the same text.
     */
    public static String map2params(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key, so {b=2, a=1} gives "a=1&b=2". Keys and values are not encoded,
        // and a null value prints as null.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
