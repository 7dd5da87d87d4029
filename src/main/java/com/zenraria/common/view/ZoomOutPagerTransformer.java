/*
 * Scales ViewPager pages by their distance from the current one: the page at position 0 is full
 * size, and pages shrink linearly toward MIN_SCALE as they move one page width away. Pages further
 * out stay at MIN_SCALE. Both axes use the same factor, and the default minimum of 0.8 can be
 * replaced through the constructor.
 */
package com.zenraria.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {

    public float MIN_SCALE = 0.8f;

    public ZoomOutPagerTransformer() {

    }

    public ZoomOutPagerTransformer(float min_scale) {
        MIN_SCALE = min_scale;
    }

    @Override
    public void transformPage(View page, float position) {
        // Out-of-range positions, including NaN, take MIN_SCALE. Inside the range the scale is 1 -
        // (1 - MIN_SCALE)*|position|: with 0.8, 0 gives 1, ±0.5 gives 0.9 and ±1 gives MIN_SCALE.
        if (!(position >= -1 && position <= 1)) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            float offset = (1 - MIN_SCALE) * position;
            if (position < 0) {
                float scaleX = 1 + offset;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            } else {
                float scaleX = 1 - offset;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
            }
        }
    }
}
