/*
 * Sets the status bar colour and icon mode of an activity's window. Colour needs API 21, and
 * setFlag does nothing below API 23. On older versions the icon modes and layout flags are
 * skipped, while the colour is still applied. setTransparencyBar lays the content under the bar,
 * clears its colour, then shifts a toolbar down by the bar's height.
 */
package com.zenraria.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints a status bar colour only while this flag is set.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Dark icons and text, for light bars.
     */
    public static void setLightMode(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, true);
    }

    /**
     * Light icons and text, for dark bars.
     */
    public static void setDarkMode(Activity activity) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, false);
    }

    /**
     * Lays the content under a transparent status bar; a toolbar given is moved down below it
     * and, where its height is fixed, grows by as much.
     */
    public static void setTransparencyBar(Activity activity, View toolbar, boolean darkFont) {
        setFlag(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        setColor(activity, Color.TRANSPARENT);
        // darkFont true sets the light-status-bar flag, which gives dark icons.
        setFlag(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, darkFont);
        if (toolbar != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Reads the platform's status_bar_height dimen. If it is absent, height is 0 and the
            // toolbar is unchanged.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            // Only a fixed height grows. match_parent and wrap_content are negative, so they keep
            // their value.
            if (params != null && params.height > 0) {
                params.height += height;
                toolbar.setLayoutParams(params);
            }
        }
    }

    private static void setFlag(Activity activity, int flag, boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Reads the current flags and sets or clears only this one, so flags set earlier stay,
        // such as the layout flags from setTransparencyBar.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
