/*
 * Puts equal side margins on every tab view of a TabLayout. It reaches the tab views through the
 * TabLayout's first child, the strip that holds them.
 */
package com.zenraria.common.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayoutUtils {

    /**
     * Narrows the indicator by a margin of dp on both sides of each tab.
     */
    public static void setIndicatorWidth(TabLayout tab, int dp) {
        ViewGroup strip = (ViewGroup) tab.getChildAt(0);
        int margin = ScreenUtils.dp2px(dp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            // The strip's children must carry LinearLayout params, or this cast throws
            // ClassCastException; setLayoutParams then asks for a new layout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            child.setLayoutParams(lp);
        }
    }
}
