/*
 * Wraps an HTML fragment in a complete UTF-8 page.
 */
package com.zenraria.common.utils;

public class HtmlUtils {

    /**
     * A whole page around a fragment of the server's HTML, with images fitted to the width.
     */
    public static String autoHtml(String fragment) {
        // A null fragment gives an empty body instead of the text "null". The fragment is inserted
        // as is, without escaping.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + (fragment == null ? "" : fragment) + "</body></html>";
    }
}
