/*
 * Lists the user's coin records page by page using GlodDetailPresenter and GlodDetailAdapter. The
 * first page is loaded in initData and later pages by the adapter's load-more listener, both with
 * the shared page counter, which showRecords advances only after a full page arrives. Errors show
 * a toast and then either the error view, when nothing is listed, or a failed load-more state.
 */
package com.zenraria.user.glod_detail.view;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.glod_detail.contract.GlodDetailContract;
import com.zenraria.user.glod_detail.model.GlodDetailBean;
import com.zenraria.user.glod_detail.presenter.GlodDetailPresenter;

import java.util.List;

/**
 * 金币明细
 */
public class GoldDetailActivity extends BaseActivity implements GlodDetailContract
        .GlodDetailView {

    public GlodDetailContract.GlodDetailPresenterApi presenter;
    public GlodDetailAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1; page 1 replaces the list and later pages are appended.
     */
    public int page = 1;
    public int pageSize = 10;
    public int type = 0;

    @Override
    public int onCreateContentViewId() {
        return R.layout.recyclerview;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new GlodDetailPresenter(this);
        // Built with no data so initView can attach it before any records arrive.
        adapter = new GlodDetailAdapter(null);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.jinbijilu));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadRecords(page, pageSize, type);
            }
        }, recyclerView);
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();
        presenter.loadRecords(page, pageSize, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        presenter = null;
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        presenter.loadRecords(page, pageSize, type);
    }

    @Override
    public void showRecords(List<GlodDetailBean> coinsRecord) {
        mLoadingWindow.dismiss();
        if (page == 1) {
            adapter.setNewData(coinsRecord);
        } else {
            adapter.addData(coinsRecord);
        }
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }
        // A full page means more may exist: with pageSize 10, ten records move page from 1 to 2,
        // while four records end loading for good.
        if (coinsRecord.size() == pageSize) {
            adapter.loadMoreComplete();
            page++;
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String msg) {
        mLoadingWindow.dismiss();
        ToastUtils.show(msg);
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            // page is not advanced here, so the next load-more asks for the same page again.
            adapter.loadMoreFail();
        }
    }
}
