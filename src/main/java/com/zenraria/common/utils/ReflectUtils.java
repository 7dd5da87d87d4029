/*
 * Creates objects from a class name and looks up resource ids by name in the app's own package.
 */
package com.zenraria.common.utils;

import com.zenraria.common.base.Config;

public class ReflectUtils {

    public static Object newInstance(String className) {
        try {
            // The class needs an accessible no-argument constructor. Any failure becomes
            // IllegalArgumentException naming the class.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("can't create " + className, e);
        }
    }

    public static int getStrId(String name) {
        // getIdentifier returns 0 when no resource has that name, so callers must check for 0
        // before use.
        return Config.mContext.getResources().getIdentifier(name, "string", Config.mContext.getPackageName());
    }

    public static int getDrawableId(String name) {
        return Config.mContext.getResources().getIdentifier(name, "drawable", Config.mContext.getPackageName());
    }
}
