/*
 * Fragment counterpart of BaseActivity: it inflates a shared root layout, adds the subclass
 * content layout into it and runs the same init hooks in order. The root is cached in mRootView,
 * so when the framework asks for the view again, the same tree is detached from its old parent and
 * returned. It is not rebuilt, and the init hooks do not run again. The content area switches
 * between default, content and error states as in the activity.
 */
package com.zenraria.common.base.base;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenraria.common.R;
import com.zenraria.common.base.widget.ErrorView;
import com.zenraria.common.base.widget.LoadingWindow;
import com.zenraria.common.utils.CheckNetUtils;

public abstract class BaseFragment extends Fragment {

    public boolean mIsResume = false;//是否处于活动状态
    public boolean mIsDestory = false;//是否被销毁

    public ErrorView mErrorView;//错误布局
    public View mContentView;//内容布局
    public View mRootView;//根布局
    public FrameLayout mContentParentView; //内容父布局
    public LoadingWindow mLoadingWindow;//加载框
    public int mRequestLeave = 0;  //主动请求计数器


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached root whether it was just built or reused.
        onCreateView();
        return mRootView;
    }

    private void onCreateView() {

        // Reuse path: the old view must leave its previous parent before the framework attaches it
        // again, or adding it would throw. A root with no parent is returned as is.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent == null) return;
            parent.removeView(mRootView);
        } else {
            // Runs only on the first view creation; later calls take the reuse branch above.
            mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_root, null);
            initRoot();
            initFirst();
            initView();
            initListener();
            initOther();
            initData();
        }
    }


    /**
     * 查找根布局中的控件
     */
    public <T extends View> T findViewById(int viewId) {
        // Searches only inside mRootView, so it already works in the init hooks before
        // onCreateView returns. Called before the root is inflated, it throws a
        // NullPointerException.
        return mRootView.findViewById(viewId);
    }

    //初始化第一件事情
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

    /************************************模板方法区***********************************/

    private void initRoot() {
        mContentParentView = findViewById(R.id.contentView);
        int contentId = onCreateContentViewId();
        if (contentId > 0) {
            // Unlike BaseActivity, the content is not hidden at inflation; the showDefaultView
            // call at the end of initRoot hides it.
            mContentView = LayoutInflater.from(getActivity()).inflate(contentId, null);
            mContentParentView.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Inside a BaseActivity the fragment shares the activity's loading window; otherwise it
        // makes its own over the content area.
        mLoadingWindow = getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).mLoadingWindow : new LoadingWindow(mContentParentView);
        // The fragment starts in the default state, so subclasses call showContentView once their
        // data is ready.
        showDefaultView();
    }

    /************************************钩子方法区***********************************/

    //创建页面布局
    public abstract int onCreateContentViewId();

    /**
     * 自动界面恢复监听
     */
    public void onTryClick() {
        showDefaultView();
    }

    public void onRequestBack() {
        mRequestLeave--;
    }

    /************************************工具方法区***********************************/

    public void addClickListener(View.OnClickListener listener, int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /************************************生命周期区***********************************/

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    public void onDestroy() {
        mIsDestory = true;
        // When initRoot borrowed the host BaseActivity's window, this is that same instance.
        mLoadingWindow.onDestory();
        super.onDestroy();
    }


    /************************************内容状态切换区***********************************/

    /**
     * 初始化或者界面还原方法
     */
    public void showDefaultView() {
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
        // Same mapping as the activity: 1 means no connection, 2 means connected.
        showErrorView(CheckNetUtils.isConnected() ? 2 : 1);
    }

    public void showErrorView(final int type) {
        // Built lazily with the activity as context and kept; its button calls onTryClick.
        if (mErrorView == null) {
            mErrorView = new ErrorView(getActivity());
            mErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
            mErrorView.setOnActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTryClick();
                }
            });
        }
        mErrorView.show(type);
        // Attach only while detached, so repeated calls do not add the view twice.
        if (mErrorView.getParent() == null) {
            mContentParentView.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mContentView.getVisibility() == View.VISIBLE)
            mContentView.setVisibility(View.GONE);
    }

}
