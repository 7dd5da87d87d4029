/*
 * Shows a paged list of goods records of one of two kinds, picked by the "type" extra, which also
 * sets the title and the dialog action. initData asks the presenter for the current page, and
 * showRecords either replaces or appends the rows, moves the page on only after a full page, and
 * switches between the content and error views. A long press stores the row index and opens a
 * reused dialog whose single entry submits that row's JSON through the presenter; onRecordRemoved
 * then removes the stored row. A tap opens the good's detail, and onDestroy cancels the
 * presenter's request.
 */
package com.zenraria.store.ui.user.collection.view;

import android.support.v7.app.AlertDialog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.dialog.DialogBuilder;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.user.collection.contract.CollectionContract;
import com.zenraria.store.ui.user.collection.presenter.CollectionPresenterImpl;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

/**
 * 文件名：CollectionActivity
 * 描    述：收藏
 */
public class CollectionActivity extends BaseActivity implements CollectionContract.CollectionView {

    public CollectionContract.CollectionPresenter presenter;
    public GoodGvAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView topTextView;
    /**
     * Read from the "type" intent extra in initFirst, with 1 as the default; 1 gives the
     * collection title and action, 2 the other title and action.
     */
    public int type = 1;
    /**
     * page is the next page to request and starts at 1. position holds the last long-clicked row,
     * for the reused dialog and for onRecordRemoved.
     */
    public int page = 1, pageSize = 10, position;
    public AlertDialog dialog;

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new CollectionPresenterImpl(this);
        // Starts with no data; showRecords fills it.
        adapter = new GoodGvAdapter(null);
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        topTextView = findViewById(R.id.tvTop);
        adapter.setLayoutType(1);
        // A grid with a span count of 1 lays the goods out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        setTitle(type == 1 ? Res.getStr(R.string.wodeshoucang) : Res.getStr(R.string.wodezhuji));
        // Pull-to-refresh stays off, so paging happens only through load-more.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshLayout.setEnabled(false);
                // Requests the current page, which showRecords has already moved past the last
                // full page.
                initData();
            }
        }, recyclerView);

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showActionDialog(position);
                // Returning true consumes the long press so it is handled only as a dialog
                // request.
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodDetailBean detailBean = (GoodDetailBean) adapter.getItem(position);
                // The clicked bean is passed to the router both whole and through its item id.
                StoreRouter.openGoodDetail(CollectionActivity.this, null, detailBean, detailBean.getItemid());
            }
        });
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.layout_refresh;
    }

    @Override
    public void initData() {
        presenter.loadRecords(type, page, pageSize);
    }

    @Override
    public void onRecordRemoved() {
        mLoadingWindow.dismiss();
        adapter.remove(position);
    }

    @Override
    public void onLoadFailed(int code) {
        // Ends the adapter's pending load-more state before the error view replaces the list.
        adapter.loadMoreFail();
        mLoadingWindow.dismiss();
        showErrorView();
    }

    @Override
    public void showRecords(List<GoodDetailBean> list) {
        mLoadingWindow.dismiss();
        // Page 1 replaces the list, for example on the first load or after onTryClick, while later
        // pages append. With pageSize 10, a reply of 10 rows moves page from 1 to 2 and leaves
        // load-more on. A reply of 7 rows ends load-more and leaves page unchanged.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() == pageSize) {
            adapter.loadMoreComplete();
            page++;
        } else {
            adapter.loadMoreEnd();
        }
        // Checked on the merged data, so only an empty first page shows the error view.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }
    }

    @Override
    public void onOperationFailed() {
        mLoadingWindow.dismiss();
    }

    private void showActionDialog(final int position) {
        this.position = position;
        // Stays null when type is neither 1 nor 2.
        String items[] = null;
        if (type == 1) {
            items = new String[]{"取消收藏"};
        }
        if (type == 2) {
            items = new String[]{"删除历史"};
        }
        // Built only once, so its entries come from the type at that moment; type is set only in
        // initFirst.
        if (dialog == null) {
            dialog = new DialogBuilder(this).setItems(items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    dialog.dismiss();
                    mLoadingWindow.showLoading();
                    // the dialog is reused, so read the long-clicked position from the field
                    presenter.submitRecord(type, -1, JSONUtils.obj2Str(adapter.getItem(CollectionActivity.this.position)));
                }
            }).build();
        }
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public void onTryClick() {
        super.onTryClick();
        // Reloads the same page that failed, with the loading window up until a callback dismisses
        // it.
        mLoadingWindow.showLoading();
        initData();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Cancels the presenter's outstanding request before the activity is torn down, then
            // drops the reference.
            presenter.cancelRequest();
            presenter = null;
        }
        super.onDestroy();
    }

}
