/*
 * Shows a paged grid of goods, filtered by the fragment arguments, with pull-to-refresh, load-more
 * and a back-to-top button. initFirst builds the ItemListApi request and cache key from the
 * arguments, initView builds the grid, initListener wires the controls, and initData starts the
 * first load while filling the grid from the disk cache. Every load goes through loadData with the
 * current page, and both onLoaded and onError end in onRequestBack, which restores the refresh
 * controls and picks the content or error view.
 */
package com.zenraria.store.ui.store.good_gv.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.store.good_gv.contract.GoodGvContract;
import com.zenraria.store.ui.store.good_gv.presenter.GoodGvPresenter;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.api.ItemListApi;

import java.util.List;

public class GoodGvFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, GoodGvContract.View2, ItemListApi.ItemListListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public GoodGvAdapter adapter;

    public View rootView;
    public GoodGvContract.Presenter presenter;
    public ItemListApi request;

    /**
     * The page sent with the next request; it is reset to 1 on refresh and replaced by the cursor
     * from each full page.
     */
    public int page = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    public int pageSize = 10;

    public View topButton;
    /**
     * Sum of dy from onScrolled; only scrollToTop resets it.
     */
    public int scrollY = 0;
    /**
     * Disk cache key for the first page, built from the request parameters so that each filter set
     * gets its own entry.
     */
    public String cacheKey = "";

    @Override
    public void initFirst() {
        presenter = new GoodGvPresenter(this);
        request = ItemListApi.create();
        applyArguments(request);
    }

    /**
     * Copies each filter found in the arguments onto the request; absent keys leave the request as
     * ItemListApi.create made it.
     */
    private void applyArguments(ItemListApi request) {
        Bundle b = getArguments();
        if (b != null) {
            if (b.containsKey("cid")) {
                request.setCid(b.getString("cid"));
            }
            if (b.containsKey("nav")) {
                request.setNav(b.getString("nav"));
            }
            if (b.containsKey("sort")) {
                request.setSort(b.getString("sort"));

            }
            if (b.containsKey("price_max")) {
                request.setPriceMax(b.getString("price_max"));

            }
            if (b.containsKey("price_min")) {
                request.setPriceMin(b.getString("price_min"));
            }
            if (b.containsKey("sale_max")) {
                request.setSaleMax(b.getString("sale_max"));

            }
            if (b.containsKey("sale_min")) {
                request.setSaleMin(b.getString("sale_min"));

            }
            if (b.containsKey("coupon_max")) {
                request.setCouponMax(b.getString("coupon_max"));

            }
            if (b.containsKey("coupon_min")) {
                request.setCouponMin(b.getString("coupon_min"));

            }
        }
        // Built after all the setters so the key reflects every applied filter; it is not rebuilt
        // when the sort changes later.
        cacheKey = "store_e" + request.buildParams();

    }

    @Override
    public void initListener() {

        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) GoodGvFragment.this.adapter.getItem(position);
                StoreRouter.openGoodDetail(getActivity(), item, null, item.getItemid());
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // show the back-to-top button once scrolled past two screen widths
                scrollY = scrollY + dy;
                if (scrollY > ScreenUtils.WIDTH * 2) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
        // Shows the refresh spinner at startup; onRequestBack turns it off.
        refreshLayout.setRefreshing(true);
        topButton.setOnClickListener(this);

    }

    public void scrollToTop() {
        scrollY = 0;
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void initView() {
        showContentView();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        rootView = findViewById(R.id.frag_good_gv_root);
        topButton = findViewById(R.id.tvTop);
        adapter = new GoodGvAdapter(null);
        // Arguments are read again here, with two columns as the default; the adapter's layout
        // type also sets the grid's span count.
        Bundle b = getArguments() == null ? new Bundle() : getArguments();
        adapter.setLayoutType(b.getInt("span", 2));
        adapter.setUseSecondSales("11".equals(b.getString("sort")));
        GridLayoutManager layoutMangager = new GridLayoutManager(getActivity(), adapter.getLayoutType());
        recyclerView.setLayoutManager(layoutMangager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The cached list fills the grid right away; the first page delivered to onLoaded later
        // replaces it and rewrites the cache.
        loadData();
        List<GoodsBean> goods = DiskCacheLoader.getInstance().getList(cacheKey, GoodsBean[].class);
        adapter.setNewData(goods);
    }

    /**
     * Sends the current page and page size; the results come back to this fragment through
     * onLoaded or onError.
     */
    public void loadData() {
        mRequestLeave = 1;
        request.setCurrPage(page)
                .setPageSize(pageSize);
        request.load("", this);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.layout_refresh;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        ItemListApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
        // Pull-to-refresh stays disabled during a load-more until onRequestBack turns it back on.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Load-more is switched off while page 1 reloads.
        adapter.setEnableLoadMore(false);
        loadData();
    }


    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        loadData();
    }

    @Override
    public void onRequestBack() {

        super.onRequestBack();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        mLoadingWindow.dismiss();
        // An empty grid after a load shows the error view, so cached data keeps the content view
        // even after a failed load.
        if (adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String requestKey, int errorCode, String msg) {
        // Marks the load-more footer as failed, then does the shared ending.
        adapter.loadMoreFail();
        onRequestBack();
    }

    @Override
    public void onLoaded(String requestKey, List<GoodsBean> goods, Object cursor) {
        // Page 1 replaces the grid and is the only page written to the cache; later pages are
        // appended.
        if (page == 1) {
            adapter.setNewData(goods);
            DiskCacheLoader.getInstance().put(cacheKey, goods);
        } else {
            adapter.addData(goods);
        }
        // Example: with pageSize 10, a response of 7 goods ends load-more and leaves page
        // unchanged, while 10 goods takes the next page from the cursor, which must be an Integer.
        if (goods.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            page = (Integer) cursor;
            adapter.loadMoreComplete();
        }
        onRequestBack();
    }
}
