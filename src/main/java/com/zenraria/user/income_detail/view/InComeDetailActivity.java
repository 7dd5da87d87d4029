/*
 * Shows a paged list of income records and lets the user view and copy a record's serial number.
 * initFirst must run before initView, because initView attaches the adapter that initFirst
 * creates. initData then shows the loading window and asks for the first page. Every reply lands
 * in onLoadSuccess or onLoadError. The page field is the cursor shared by the first load, retry
 * and load-more, and it moves forward only when a full page arrives.
 */
package com.zenraria.user.income_detail.view;

import android.support.v7.app.AlertDialog;

import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.dialog.DialogButton;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.income_detail.contract.IncomeDetailContract;
import com.zenraria.user.income_detail.model.InComeDetailBean;
import com.zenraria.user.income_detail.presenter.IncomeDetailPresenter;

import java.util.List;

public class InComeDetailActivity extends BaseActivity implements IncomeDetailContract.View2 {

    public RecyclerView recyclerView;

    public IncomeDetailContract.Presenter presenter;
    public InComeDetailAdapter adapter;

    /**
     * One-based page cursor. Retry and load-more both reuse it, and only onLoadSuccess moves it
     * forward.
     */
    public int page = 1;
    /**
     * A reply shorter than this size is taken as the last page.
     */
    public int pageSize = 10;

    @Override
    public int onCreateContentViewId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
        presenter = null;
    }

    @Override
    public void initFirst() {
        super.initFirst();

        presenter = new IncomeDetailPresenter(this);

        // Starts with no data so that the first successful load can replace the list with
        // setNewData.
        adapter = new InComeDetailAdapter(null);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.tixianjilu));

        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();

        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The cursor already points past the last full page received, so this asks for the
                // next unread page.
                presenter.loadRecords(page, pageSize);
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                InComeDetailBean bean = InComeDetailActivity.this.adapter.getItem(position);
                final String orderid = bean.getOrder_id();

                // Records without a serial number have nothing to show or copy, so clicks on them
                // do nothing.
                if (TextUtils.isEmpty(orderid))
                    return;

                new DialogBuilder(InComeDetailActivity.this)
                        .setTitle(Res.getStr(R.string.liushuihao))
                        .setMessage(orderid)
                        .setLeftButton(new DialogButton(Res.getStr(R.string.guanbi), new DialogBuilder.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }))
                        .setRightButton(new DialogButton(Res.getStr(R.string.fuzhi), new DialogBuilder.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog, int index) {
                                dialog.dismiss();

                                // Uses the text ClipboardManager, whose setText stores the serial
                                // number as plain text.
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                clipboard.setText(orderid);

                                ToastUtils.show(Res.getStr(R.string.fuzhichenggong));
                            }
                        }))
                        .build();
            }
        });
    }

    @Override
    public void onTryClick() {
        super.onTryClick();

        mLoadingWindow.showLoading();
        // Retries with the unchanged cursor, so a failed page is asked for again rather than
        // skipped.
        presenter.loadRecords(page, pageSize);
    }

    @Override
    public void onLoadError(String msg) {
        // An empty list means the first load failed, so the whole error view is shown. Otherwise
        // only the load-more footer reports the failure and the existing rows stay.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            adapter.loadMoreFail();
        }

        mLoadingWindow.dismiss();
    }

    @Override
    public void onLoadSuccess(List<InComeDetailBean> list) {
        mLoadingWindow.dismiss();

        // Page 1 replaces the list so that a retry of the first page cannot duplicate rows. Later
        // pages are appended.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }

        // An empty first page also shows the error view.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }

        // With pageSize 10, a 10-item reply completes load-more and moves page from 1 to 2. A
        // 7-item reply ends load-more and leaves page unchanged.
        if (list.size() == pageSize) {
            adapter.loadMoreComplete();
            page++;
        } else {
            adapter.loadMoreEnd();
        }
    }
}
