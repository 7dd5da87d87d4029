/*
 * Adds one ProgressBar to a FrameLayout on the first show and afterwards only toggles its
 * visibility. A null parent turns every call into a no-op.
 */
package com.zenraria.common.base.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner laid over its parent. It is a child view, not a window, so it shows even while the
 * screen is still being created. An activity and its fragments share one.
 */
public class LoadingWindow {

    public FrameLayout mParent;
    public ProgressBar mProgress;

    public LoadingWindow(FrameLayout parent) {
        mParent = parent;
    }

    public void showLoading() {
        if (mParent == null) {
            return;
        }
        if (mProgress == null) {
            mProgress = new ProgressBar(mParent.getContext());
            // WRAP_CONTENT with Gravity.CENTER keeps the spinner small and in the middle of the
            // parent.
            mParent.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Views added to the parent after the spinner would cover it; this raises it above them on
        // each show.
        mProgress.bringToFront();
        mProgress.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the spinner; a later call from the sharing activity still works.
     */
    public void onDestory() {
        dismiss();
    }
}
