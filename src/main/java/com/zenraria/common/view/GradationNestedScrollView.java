/*
 * A ScrollView that reports every scroll-position change to at most one listener, passing itself
 * along with the new and previous offsets. The listener sits in a public field, so it can be set
 * directly or through the setter, and each assignment replaces the one before.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationNestedScrollView extends ScrollView {

    public ScrollViewListener scrollViewListener = null;

    public GradationNestedScrollView(Context context) {
        super(context);
    }

    public GradationNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradationNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base scroll handling runs first, so the listener only sees offsets the view has
        // already applied; with no listener set, the callback is skipped.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
