/*
 * Base screen that builds each page from a shared root layout plus a content layout from the
 * subclass, then runs template hooks in a fixed order. onCreate styles the status bar, sets the
 * root layout, adds the content view hidden and binds the toolbar before calling the init hooks,
 * so subclasses find those views ready. The content area is switched between a blank default
 * state, the content, and an ErrorView that is created on first use. Resume and pause are reported
 * to the analytics agent and tracked in mIsResume.
 */
package com.zenraria.common.base.base;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.LoadingWindow;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.CheckNetUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    public boolean mIsResume = false;//是否处于活动状态
    public boolean mIsDestory = false;//是否被销毁

    public FrameLayout mRootView;//根布局
    public View mContentView;//内容布局
    public FrameLayout mContentParentView;//内容父布局
    public Toolbar mToolbar; //标题栏
    public LoadingWindow mLoadingWindow;//加载框
    public ErrorView mErrorView;//错误布局


    /**
     * 重写实现模板方法，作为创建时执行逻辑
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initRoot must follow setContentView so findViewById finds the root ids,
        // and initHome needs the mToolbar that initRoot binds. initView and the later hooks rely
        // on both. initStatusBar runs before any layout is set.
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(onCreateRootViewId());
        initRoot();
        initHome();
        initFirst();
        initView();
        initListener();
        initOther();
        initData();
    }


    /************************************模板方法区***********************************/

    private void initRoot() {
        mRootView = findViewById(R.id.rootView);
        mContentParentView = findViewById(R.id.contentView);
        int contentId = onCreateContentViewId();
        // A zero or negative id means there is no content layout, and mContentView then stays
        // null. Otherwise the content starts GONE, so a subclass has to call showContentView to
        // reveal it.
        if (contentId > 0) {
            mContentView = LayoutInflater.from(this).inflate(contentId, null);
            mContentView.setVisibility(View.GONE);
            mContentParentView.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Attached to the root view; a BaseFragment hosted in this activity reuses this same
        // instance.
        mLoadingWindow = new LoadingWindow(mRootView);
        mToolbar = findViewById(R.id.toolbar);
        // Layouts without a toolbar id get no action bar, and initHome then returns early.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * 初始化工具栏
     */
    public void initHome() {

        if (mToolbar == null) {
            return;
        }

        //设置返回按钮
        mToolbar.setNavigationIcon(R.drawable.icon_back);

    }

    /**
     * 初始化沉浸式样式
     */
    public void initStatusBar() {
        //动态设置状态栏颜色
        StatusBarUtils.setColor(this, Res.getColor(R.color.statusBarColor));
        //设置状态栏为黑色字体
        StatusBarUtils.setLightMode(this);
    }

    /**
     * 初始化第一件事情
     */
    public void initFirst() {

    }

    //初始化view
    public abstract void initView();

    //初始化监听
    public abstract void initListener();

    //初始化其他
    public void initOther() {

    }

    //初始化数据
    public abstract void initData();


    /************************************钩子方法区***********************************/

    /**
     * 创建根布局
     */
    public int onCreateRootViewId() {
        return R.layout.act_root;
    }

    //创建页面布局
    public abstract int onCreateContentViewId();

    /**
     * 自动界面恢复钩子
     */
    public void onTryClick() {
        // By default only returns to the blank state; subclasses override it to run their own
        // retry.
        showDefaultView();
    }

    public void onHomeClick() {
        finish();
    }


    /************************************工具方法区***********************************/

    public void addClickListener(View.OnClickListener listener, int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setContentViewMargin() {
        // Zeros the content area's top margin; VideoActivity calls this after hiding the toolbar.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentParentView.getLayoutParams();
        params.topMargin = 0;
    }

    /************************************生命周期区***********************************/


    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        mIsResume = false;
        // Analytics pause is reported before super.onPause, mirroring onResume, which reports
        // after super.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mIsDestory = true;
        // Releases the loading window made in initRoot; fragments hosted here hold the same
        // instance.
        mLoadingWindow.onDestory();
        super.onDestroy();
    }


    /************************************内容状态切换区***********************************/

    /**
     * 初始化或者界面还原方法
     */
    public void showDefaultView() {
        // Default state shows neither content nor error: the content is hidden and the error view
        // is detached but kept for reuse.
        if (mContentView != null && mContentView.getVisibility() == View.VISIBLE)
            mContentView.setVisibility(View.GONE);
        if (mErrorView != null && mErrorView.getParent() != null)
            mContentParentView.removeView(mErrorView);
    }

    /**
     * 显示正常界面
     */
    public void showContentView() {
        if (mContentView.getVisibility() == View.GONE)
            mContentView.setVisibility(View.VISIBLE);
        if (mErrorView != null && mErrorView.getParent() != null) {
            mContentParentView.removeView(mErrorView);
        }
    }


    public void showErrorView() {
        // Type 1 is chosen when CheckNetUtils reports no connection and 2 when connected;
        // ErrorView.show decides how each type looks.
        showErrorView(CheckNetUtils.isConnected() ? 2 : 1);
    }

    public void showErrorView(final int type) {
        // Created once and kept. Its action button routes to onTryClick. The 1000-pixel height set
        // here is replaced by the MATCH_PARENT params passed to addView below.
        if (mErrorView == null) {
            mErrorView = new ErrorView(this);
            mErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            mErrorView.setOnActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTryClick();
                }
            });
        }
        mErrorView.show(type);
        // Attach only while detached, because adding a view that already has a parent throws
        // IllegalStateException.
        if (mErrorView.getParent() == null) {
            mContentParentView.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mContentView.getVisibility() == View.VISIBLE)
            mContentView.setVisibility(View.GONE);
    }

    /**
     * Only changes the texts of an existing error view. It expects showErrorView(int) to have
     * created mErrorView first, and it neither attaches the view nor hides the content.
     */
    public void showErrorView(int action_code, String error_message, String button_message) {
        mErrorView.show(action_code, error_message, button_message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back icon arrives as android.R.id.home; it is consumed here and sent to
        // onHomeClick, which finishes the activity by default.
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
