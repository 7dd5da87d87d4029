/*
 * Shows a paged message list. initData shows the loading window and asks the presenter for page
 * currPage, and the presenter answers through showMessages or hideLoading. Scrolling to the end
 * fires the adapter's load-more listener, which requests the current currPage. currPage advances
 * only after a full page arrives, so after a failed or short page the same page number is
 * requested again.
 */
package com.zenraria.user.msg.view;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.user.R;
import com.zenraria.user.msg.contract.MsgContract;
import com.zenraria.user.msg.presenter.MsgBean;
import com.zenraria.user.msg.presenter.MsgPresenter;

import java.util.List;

/**
 * 页面名称 : 消息
 */
public class MsgActivity extends BaseActivity implements MsgContract.View2 {

    public MsgContract.Presenter presenter;

    public RecyclerView recyclerView;
    public MsgAdapter msgAdapter;
    /**
     * Next page to request, starting at 1. Page 1 replaces the adapter data and later pages are
     * appended to it.
     */
    public int currPage = 1;
    public int pageSize = 10;
    public int type = 0;

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new MsgPresenter(this);
        msgAdapter = new MsgAdapter(null);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_msg;
    }

    @Override
    public void initView() {

        setTitle(Res.getStr(R.string.xintongxiaoxi));

        recyclerView = findViewById(R.id.act_msg_rv);
        recyclerView.setAdapter(msgAdapter);
    }

    @Override
    public void initListener() {

        msgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadPageWithType(type, currPage, pageSize);
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();
        presenter.loadPageWithType(type, currPage, pageSize);
        presenter.updateStatus(0, 2);
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadPageWithType(type, currPage, pageSize);
    }

    @Override
    public void hideLoading() {
        mLoadingWindow.dismiss();
        // Marks the pending load-more as failed. The error view appears only when nothing has been
        // loaded yet, so a failure on a later page keeps the list visible.
        msgAdapter.loadMoreFail();
        if (msgAdapter.getData().isEmpty()) {
            showErrorView();
        }
    }

    @Override
    public void showMessages(List<MsgBean> messageBeans) {
        mLoadingWindow.dismiss();
        if (currPage == 1) {
            msgAdapter.setNewData(messageBeans);
        } else {
            msgAdapter.addData(messageBeans);
        }

        // A short page ends paging. With pageSize 10, a reply of 7 items calls loadMoreEnd and
        // leaves currPage as it is, while a reply of 10 items completes this load and moves
        // currPage from 1 to 2.
        if (messageBeans.size() < pageSize) {
            msgAdapter.loadMoreEnd();
        } else {
            msgAdapter.loadMoreComplete();
            currPage += 1;
        }

        if (msgAdapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }
}
