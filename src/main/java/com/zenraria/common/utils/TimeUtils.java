/*
 * Formats a millisecond timestamp as six digits, two each for year, month and day, in the device's
 * default time zone.
 */
package com.zenraria.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String yyMMdd(long millis) {
        return new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date(millis));
    }
}
