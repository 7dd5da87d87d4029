/*
 * Runs a looping image carousel. The list is padded with a copy of the last item in front and a
 * copy of the first item behind, so swiping past either end lands on a copy, which then jumps
 * without animation to the matching real page. A Timer posts ticks to a BannerHandler, which calls
 * back onTimmer and onPageChangeAfter; onPageSelected posts the same wrap check. The pager, the
 * adapter and the dot row all index the same padded list, and the timer runs only while the pager
 * is attached to a window.
 */
package com.zenraria.common.banner;


import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenraria.common.R;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Banner implements ViewPager.OnPageChangeListener ,IBanner.IHandler2Banner {
    public Context mContext;
    //底部轮播显示点
    public LinearLayout mIndications;
    /**
     * Index into the padded mData list of the selected page; mLastPosition keeps the one before
     * it, so selectPoint can dim that dot.
     */
    public int mCurrPosition;
    public int mLastPosition;
    public ViewPager mVp;
    public BannerAdapter mAdapter;
    //时间间隔
    public int TIME = 8000;
    public Timer mTimer;
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * calls create, and the callbacks run there rather than on the Timer thread.
     */
    public BannerHandler mHandler = new BannerHandler(this);

    public List<BannerBean> mData;
    //按照xy 比例
    public double mScaleXY = 0.4375;
    //左右间距
    public int mSpaceX = 0;
    public RelativeLayout mViewRoot;
    //final ev 时间间隔 毫秒
    public long mLastTime;
    /**
     * A tick is skipped if a page was selected less than this many milliseconds earlier
     * (mLastTime), so a manual swipe is not followed at once by an automatic one.
     */
    public long MIN_TIME = 5000;
    public BannerAdapter.OnPositionClickListener onPositionClickListener;

    public static Banner create(Activity activity) {
        return create(activity.getWindow().getDecorView());
    }

    /**
     * Finds its views by fixed ids under the given view, so that layout must contain
     * banner_rl_root, banner_ll_indication and banner_vp.
     */
    public static Banner create(View view) {
        Banner banner = new Banner();
        banner.mData = new ArrayList<>();
        banner.mContext = view.getContext();
        banner.mViewRoot = view.findViewById(R.id.banner_rl_root);
        banner.mIndications = view.findViewById(R.id.banner_ll_indication);
        banner.mVp = view.findViewById(R.id.banner_vp);
        // The timer runs only while the pager is on screen, so a closed screen does not keep it.
        banner.mVp.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On re-attach, ticking restarts only once data has created the adapter; start
                // ignores the call while a timer exists.
                if (banner.mAdapter != null) {
                    banner.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (banner.mTimer != null) {
                    banner.mTimer.cancel();
                    // Cleared so a later start builds a new Timer, because a cancelled
                    // java.util.Timer cannot be scheduled again.
                    banner.mTimer = null;
                }
            }
        });
        return banner;
    }

    public Banner spaceX(int spaceX) {
        this.mSpaceX = spaceX;
        return this;
    }

    //按照xy 比例设置图片
    public Banner scaleXy(double x_y) {
        this.mScaleXY = x_y;
        return this;
    }

    public void setNewData(List<BannerBean> datas) {
        mData.clear();
        addData(datas);
    }

    //数据插入
    public void addData(List<BannerBean> datas) {
        // Drop the edge copies of a padded list first; notifyDataSetChanged adds them again.
        if (mData.size() > 1) {
            mData.remove(mData.size() - 1);
            mData.remove(0);
        }
        if (datas != null) {
            mData.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public BannerBean getItem(int position) {
        return mData.get(position);
    }

    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * Each call with more than one item adds two more entries to mData; setNewData clears the list
     * and addData removes the old copies before calling this.
     */
    public void notifyDataSetChanged() {
        if (mData == null || mData.size() == 0) {
            LogUtils.w("data empty");
            return;
        }
        // Example: [A, B, C] becomes [C, A, B, C, A], so the first real item sits at index 1 and
        // the last at size - 2; a single item stays unpadded.
        if (mData.size() > 1) {
            mData.add(mData.get(0));
            mData.add(0, mData.get(mData.size() - 2));
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            addPoint();
            return;
        }
        // The adapter is built only once, so height, page listener, first position and timer are
        // set up only on the first non-empty call.
        setHeight(mViewRoot);
        mAdapter = new BannerAdapter(mContext, mData);
        mVp.setAdapter(mAdapter);
        mVp.addOnPageChangeListener(this);
        if (mData.size() > 1) {
            //如果图片多于一张，定位到第一张
            mVp.setCurrentItem(1);
        }
        mAdapter.setOnPositionClickListener(onPositionClickListener);
        addPoint();
        start();
    }

    public void setOnPositionClickListener(BannerAdapter.OnPositionClickListener listener) {
        this.onPositionClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnPositionClickListener(onPositionClickListener);
        }
    }

    //添加指示点
    private void addPoint() {
        mIndications.removeAllViews();
        // One dot per padded entry keeps dot indices equal to pager positions; hiding the two
        // padding dots leaves one visible dot per real item.
        for (int i = 0; i < mData.size(); i++) {
            //为了美观，第一张和最后一张跟复用图片时不显示指示灯
            View view = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dp2px(7), ScreenUtils.dp2px(7));
            params.setMargins(ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2), 0);
            view.setLayoutParams(params);

            view.setBackgroundResource(i == mCurrPosition ? R.drawable.shap_circle_white : R.drawable.shap_circle_tranwhite);
            mIndications.addView(view, i);
            if (i == 0 || i == mData.size() - 1) {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 设置高度
     */
    private void setHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(300));
        }
        // Example: a 1080 px wide screen with mSpaceX 0 and ratio 0.4375 gives 472 px; mSpaceX is
        // taken in dp.
        params.height =(int)( (ScreenUtils.WIDTH - ScreenUtils.dp2px(mSpaceX)) * mScaleXY);
        view.setLayoutParams(params);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mLastPosition = mCurrPosition;
        mCurrPosition = position;
        selectPoint();
        // Also delays the next automatic advance, because onTimmer compares against this time.
        mLastTime = System.currentTimeMillis();
        // Requests the wrap check after every selection, user swipes included.
        mHandler.sendEmptyMessage(BannerHandler.PAGECHANGE);
    }

    private void selectPoint() {
        View currView = mIndications.getChildAt(mCurrPosition);
        View lastView = mIndications.getChildAt(mLastPosition);
        if (currView != null)
            currView.setBackgroundResource(R.drawable.shap_circle_white);
        if (lastView != null)
            lastView.setBackgroundResource(R.drawable.shap_circle_tranwhite);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageChangeAfter() {
        //虚拟到左右变换
        mVp.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after the selection. Position 0 holds the copy of the last item, so
                // with [C, A, B, C, A] it jumps to the real C at 3; position size - 1 holds the
                // copy of A, so it jumps to 1. Passing false skips the animation.
                if (mCurrPosition == 0) {
                    mVp.setCurrentItem(mData.size() - 2, false);
                }
                if (mCurrPosition == mData.size() - 1) {
                    mVp.setCurrentItem(1, false);
                }
            }
        }, 100);
    }

    @Override
    public void onTimmer() {
        if (Math.abs(System.currentTimeMillis() - mLastTime) < MIN_TIME) {
            return;
        }
        if (mAdapter != null && mData != null && mData.size() != 0) {
            // Steps to the next padded index. From the last real item this reaches the trailing
            // copy, whose selection triggers the jump back to 1. With one item, (0 + 1) % 1 stays
            // at 0.
            mVp.setCurrentItem((mCurrPosition + 1) % mData.size());
        }
    }

    /**
     * 开启定时任务
     */
    private void start() {
        // Prevents a second Timer, since both the attach listener and notifyDataSetChanged call
        // this.
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so it only posts a message and leaves the view
                // work to the handler's thread.
                mHandler.sendEmptyMessage(BannerHandler.TIMER);
            }
        }, TIME, TIME);
    }
}
