/*
 * Holds the fixed address of the default splash image.
 */
package com.zenraria.common.constants;

public class HttpConstants {

    /**
     * The splash image shown while the server's config has none.
     */
    public static final String SPLASH_IMAGE = "https://shop.example/5/res/2x/splash.jpg";
}
