/*
 * Splits a URI string into the text before the first "?" and a map of the query parameters that
 * follow it, without any decoding.
 */
package com.zenraria.store.utils;

import java.util.HashMap;
import java.util.Map;

public class UriParser {
    public static class ParsedUri {
        public String path;

        public Map<String, String> params;
    }

    /**
     * Null or blank input returns a null path and an empty map. For example, " p?x=1&y " gives
     * path "p" and {x=1, y=""}, and a later duplicate key overwrites an earlier one.
     */
    public static ParsedUri parse(String uri) {
        ParsedUri parsedUri = new ParsedUri();
        parsedUri.params = new HashMap<>();
        if (uri == null) {
            return parsedUri;
        }

        uri = uri.trim();

        if (uri.equals("")) {
            return parsedUri;
        }

        String[] parts = uri.split("\\?");

        parsedUri.path = parts[0];
        if (parts.length == 1) {
            return parsedUri;
        }

        String[] params = parts[1].split("&");

        for (String param : params) {
            String[] kv = param.split("=");
            // a parameter without "=" gets an empty value
            parsedUri.params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }

        return parsedUri;
    }
}
