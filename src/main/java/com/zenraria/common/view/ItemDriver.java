/*
 * Reserves a strip below each child in getItemOffsets and paints it in onDraw. A Builder
 * configures it by changing one shared instance.
 */
package com.zenraria.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenraria.common.utils.ScreenUtils;

/**
 * A divider under each row: height in px, left inset in dp.
 */
public class ItemDriver extends RecyclerView.ItemDecoration {

    /**
     * Measured in pixels, not dp. It is also the space added under every row, the last row
     * included.
     */
    private int height = 1;
    /**
     * Already in pixels, because Builder.leftMargin converts from dp.
     */
    private int leftMargin;
    /**
     * A new Paint draws black until color sets another colour.
     */
    private final Paint paint = new Paint();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the reserved gap from the child's bottom down by height pixels, and from the
            // left padding plus the inset across to the right padding.
            c.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private final ItemDriver driver = new ItemDriver();

        public Builder height(int px) {
            driver.height = px;
            return this;
        }

        public Builder leftMargin(int dp) {
            driver.leftMargin = ScreenUtils.dp2px(dp);
            return this;
        }

        public Builder color(int argb) {
            driver.paint.setColor(argb);
            return this;
        }

        /**
         * Always returns the same instance, so builder calls made after build still change it.
         */
        public ItemDriver build() {
            return driver;
        }
    }
}
