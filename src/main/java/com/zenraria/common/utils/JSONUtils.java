/*
 * Converts between JSON text, org.json objects and Gson beans. The bean and list readers parse
 * json.toString() with one shared Gson, log failures and fall back to an empty result. The field
 * readers go through toJSON, which takes a JSONObject as is or parses any other object's text, and
 * they return the default when that fails.
 */
package com.zenraria.common.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Beans map to JSON by their public field names. The readers never return null beans or lists:
 * bad or missing input gives an empty bean, an empty list, or the default.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToBean(Object json, Class<T> clazz) {
        try {
            // Gson returns null for empty text or JSON null. That falls through to the new
            // instance, the same as a parse error.
            T bean = json == null ? null : GSON.fromJson(json.toString(), clazz);
            if (bean != null) {
                return bean;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        try {
            // The fallback needs a no-argument constructor. Without one, the caller gets
            // IllegalArgumentException instead of a bean.
            return clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> List<T> jsonToList(Object json, Class<T[]> clazz) {
        List<T> list = new ArrayList<>();
        try {
            // clazz is the array type, for example String[].class. The array is copied into an
            // ArrayList, so the caller may add to it.
            T[] array = json == null ? null : GSON.fromJson(json.toString(), clazz);
            if (array != null) {
                list.addAll(Arrays.asList(array));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return list;
    }

    public static String obj2Str(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * The array under key as a JSONArray, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getArray(Object json, String key) {
        JSONObject object = toJSON(json);
        // optJSONArray gives null for a missing key or a value that is not an array. The cast is
        // unchecked, so T must be JSONArray or a supertype of it.
        return object == null ? null : (T) object.optJSONArray(key);
    }

    public static JSONObject getJSON(Object json, String key) {
        JSONObject object = toJSON(json);
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONObject getJSON(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static String getString(Object json, String key, String def) {
        JSONObject object = toJSON(json);
        // isNull is checked first because optString would turn a JSON null into the text "null".
        // With this check, a null value gives def.
        return object == null || object.isNull(key) ? def : object.optString(key, def);
    }

    public static int getInt(Object json, String key, int def) {
        JSONObject object = toJSON(json);
        // optInt also converts numeric strings such as "12", and gives def for anything else.
        return object == null ? def : object.optInt(key, def);
    }

    public static long getLong(Object json, String key, long def) {
        JSONObject object = toJSON(json);
        return object == null ? def : object.optLong(key, def);
    }

    public static boolean getBoolean(Object json, String key, boolean def) {
        JSONObject object = toJSON(json);
        return object == null ? def : object.optBoolean(key, def);
    }

    public static JSONArray str2JSONArray(String str) {
        try {
            return new JSONArray(str);
        } catch (Exception e) {
            // Null or malformed text gives an empty array, never null.
            return new JSONArray();
        }
    }

    private static JSONObject toJSON(Object json) {
        if (json instanceof JSONObject) {
            return (JSONObject) json;
        }
        try {
            return json == null ? null : new JSONObject(json.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
