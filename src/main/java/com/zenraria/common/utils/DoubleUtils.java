/*
 * Formats doubles as display text.
 */
package com.zenraria.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleUtils {

    /**
     * Formats with the DecimalFormat pattern; an empty pattern gives the plain number without
     * trailing zeros.
     */
    public static String cutDecimal(double value, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            // Example: 28.50 gives "28.5" and 100.0 gives "100". toPlainString avoids the "1E+2"
            // form that stripTrailingZeros produces for 100.
            return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        }
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * A whole number without decimals ("28"), otherwise at most two ("28.96", "12.5").
     */
    public static String cutDecimalOrInt(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
        return new DecimalFormat("0.##").format(value);
    }
}
