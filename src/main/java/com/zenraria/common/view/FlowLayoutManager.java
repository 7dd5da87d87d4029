/*
 * Lays out every adapter item on each layout pass, row by row, and tracks the scroll offset itself
 * so that re-layout and scrolling agree. onLayoutChildren records contentHeight, which
 * scrollVerticallyBy uses to limit scrolling.
 */
package com.zenraria.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items left to right and wraps to a new line when one does not fit; scrolls vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled down from the top. Every laid-out top subtracts it, so a new layout pass
     * keeps the current scroll position.
     */
    private int scrolled;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            // A line wraps only when the row already holds an item, so an item wider than the row
            // still gets a line of its own. With width 300 and items 120, 120 and 100, the third
            // item starts a new line at y equal to the first line's height.
            if (x + w > width && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, getPaddingLeft() + x, getPaddingTop() + y - scrolled,
                    getPaddingLeft() + x + w, getPaddingTop() + y + h - scrolled);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = y + lineHeight;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With content 1000 and visible height 600, max is 400. At scrolled 350, a dy of 100 is
        // cut to 50, and returning 50 tells RecyclerView how much of the scroll was used.
        int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int delta = Math.max(-scrolled, Math.min(dy, max - scrolled));
        scrolled += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
