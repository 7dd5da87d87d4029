/*
 * Shows the results for a keyword taken from the intent, in a grid that starts with two columns
 * and pages through the search presenter. minId and tbP are the paging cursors. Pull-to-refresh
 * and a sort change reset both to 1 before searching, while load-more sends the cursors from the
 * last response. searchSuccess replaces the list when minId was still 1 and appends otherwise.
 * initView and initListener use the adapter, presenter and keyword that initFirst creates, so
 * initFirst has to run first. An event-bus message can change the column count.
 */
package com.zenraria.store.ui.store.search_result.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.store.search_result.contract.SearchContract;
import com.zenraria.store.ui.store.search_result.presenter.SearchPresenter;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.view.FliterView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity
        implements View.OnClickListener, SearchContract.View2 {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public View topView;
    public FliterView filterView;
    public SearchContract.Presenter presenter;
    public GoodGvAdapter adapter;
    public String keyword;
    public int mTotalDy = 0;
    public long tbP = 1;
    public long minId = 1;
    public int sort = 0;
    /**
     * Sort codes given to the filter view; the order it later reports through onOrderChanged is
     * stored in sort.
     */
    public Integer[] orders = {0, 1, 6, 2, 0, 4, 5};

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_sort;
    }

    /**
     * Retry from the error view shows the loading window and searches again with the current
     * cursors and sort.
     */
    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        initData();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        topView = findViewById(R.id.tvTop);
        recyclerView = findViewById(R.id.recyclerView);
        filterView = findViewById(R.id.fliterView);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        // The adapter must already exist here, so this depends on initFirst having run.
        recyclerView.setAdapter(adapter);
        setTitle(keyword);

        filterView.setOrders(Arrays.asList(orders));
        mLoadingWindow.showLoading();
    }

    @Override
    public void initFirst() {
        super.initFirst();
        EventBusUtils.register(this);
        keyword = getIntent().getStringExtra("keyword");
        presenter = new SearchPresenter(this);
        adapter = new GoodGvAdapter(null);
        adapter.setLayoutType(2);
        adapter.setShowShop(true);
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.tvTop);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page and switches load-more off before
                // searching.
                tbP = 1;
                minId = 1;
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mTotalDy sums the vertical scroll deltas, and the back-to-top view shows once
                // the sum passes twice the screen width. With a 1080-pixel width, it appears after
                // more than 2160 pixels of downward scroll.
                mTotalDy = mTotalDy + dy;
                if (mTotalDy > ScreenUtils.WIDTH * 2) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled during a load-more so the two requests do not
                // overlap. searchSuccess or searchError enables it again.
                refreshLayout.setEnabled(false);
                initData();
            }
        }, recyclerView);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = (GoodsBean) SearchResultActivity.this.adapter.getItem(position);
                StoreRouter.openGoodDetail(SearchResultActivity.this, bean, null,bean.getItemid());
            }
        });

        filterView.setOnOrderChangedListener(new FliterView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                // Choosing the current sort again does nothing. A new sort resets both cursors, so
                // searchSuccess replaces the list instead of appending to it.
                if (sort == order) {
                    return;
                }

                sort = order;
                tbP = 1;
                minId = 1;
                mLoadingWindow.showLoading();
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
    }


    @Override
    public void initData() {
        presenter.search(keyword, minId, tbP, sort);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            // The scroll total is zeroed together with the jump, so the back-to-top threshold
            // counts from the top again.
            mTotalDy = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Subscribe
    public void onSpanChange(EventMessage message) {
        // Only SPAN_CHANGE messages are handled. Their data is the new column count, which both
        // the new layout manager and the adapter's layout type take, and the adapter is then
        // attached again.
        if (!"SPAN_CHANGE".equals(message.type)) {
            return;
        }
        int spanCount = (int) message.data;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(manager);
        adapter.setLayoutType(spanCount);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void searchError(int code) {
        mLoadingWindow.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // If nothing is shown yet, the whole page becomes the error view; otherwise only the
        // load-more footer reports the failure.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void searchSuccess(List<GoodsBean> list, long minId, long tbP) {
        // this.minId still holds the cursor sent with the request, so 1 marks a first page whose
        // results replace the list. Later pages are appended, and a null list adds nothing. For
        // example, a refresh sends 1 and gets back 40, so the next load-more sends 40 and appends.
        if (this.minId == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        this.minId = minId;
        this.tbP = tbP;
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // A null list marks load-more as failed, an empty one marks the end of the results, and
        // anything else lets paging continue.
        if (list == null) {
            adapter.loadMoreFail();
        } else if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // An adapter that is still empty after this response shows the error view, so a search
        // with no matches looks the same as a failure.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }
        mLoadingWindow.dismiss();
    }
}
