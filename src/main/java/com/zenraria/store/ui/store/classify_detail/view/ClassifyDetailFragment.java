/*
 * Shows a paged two-column grid of goods for a keyword and category. Users can pull to refresh,
 * load more at the end of the list, pick a sort order from a filter bar, and jump back to the top.
 * Every load goes through the presenter, using the shared fields keyword, cid, sort, page and
 * pageSize. The view callbacks showGoods and showError stop the refresh spinner and re-enable
 * pull-to-refresh. A page value of 1 means the result replaces the list, and any later page
 * appends to it. An EventBus subscription lets other code change the grid's column count.
 */
package com.zenraria.store.ui.store.classify_detail.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.classify_detail.contract.ClassifyDetailContract;
import com.zenraria.store.ui.store.classify_detail.presenter.ClassifyDetailPresenter;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.view.FliterView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

public class ClassifyDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, ClassifyDetailContract.ContractView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FliterView filterView;
    private TextView topButton;

    private GoodGvAdapter adapter;
    /**
     * Order codes handed to the filter view for display. The value the filter reports back becomes
     * sort.
     */
    private Integer[] orders = {10, 0, 5, 4, 3, 1, 2};
    private ClassifyDetailContract.ContractPresenter presenter;

    int cid;
    int sort = 0;
    String keyword;
    private int scrollDistance = 0;
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void showError(String err) {
        // The error view is shown and the spinner stopped. Load-more is marked failed. page is not
        // rolled back, so a retry asks for the same page number again.
        showErrorView();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void showGoods(List<GoodsBean> list) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        // Page 1 replaces the list, whether it comes from the initial load, a refresh or a new
        // sort. Later pages are appended.
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // A short page ends paging. With pageSize 10, a reply of 7 items calls loadMoreEnd. A
        // reply of exactly 10 calls loadMoreComplete, and the next load may return nothing.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void initData() {
        presenter.loadGoods(keyword, cid, page, pageSize, sort);
    }

    @Override
    public void initFirst() {
        // Registers with EventBus so that onSpanChange receives events. onDestroy unregisters.
        EventBusUtils.register(this);
        presenter = new ClassifyDetailPresenter(this);
        Bundle bundle = getArguments();
        // cid and sort arrive as string arguments and are parsed, so a non-numeric value throws
        // NumberFormatException. getArguments must be non-null. A missing cid leaves 0, and a
        // missing sort leaves 0.
        if (bundle.containsKey("cid")) {
            cid = Integer.parseInt(getArguments().getString("cid"));
        }
        if (bundle.containsKey("sort")) {
            sort = Integer.parseInt(getArguments().getString("sort"));
        }
        keyword = getArguments().getString("keyword");
    }

    @Override
    public void initListener() {
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) ClassifyDetailFragment.this.adapter.getItem(position);
                StoreRouter.openGoodDetail(getActivity(), item, null, item.getItemid());
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is summed into a running offset, and the top button appears past two screen
                // widths. With a width of 1080, it shows once the offset exceeds 2160.
                scrollDistance += dy;
                topButton.setVisibility(scrollDistance > ScreenUtils.WIDTH * 2 ? View.VISIBLE : View.GONE);
            }
        });

        filterView.setOnOrderChangedListener(new FliterView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                // Changing the order restarts from page 1 and turns load-more off while the first
                // page reloads.
                sort = order;
                page = 1;
                presenter.loadGoods(keyword, cid, page, pageSize, sort);
                adapter.setEnableLoadMore(false);
            }
        });

        refreshLayout.setOnRefreshListener(this);
        // The spinner is started so the initial load from initData shows progress until showGoods
        // or showError stops it.
        refreshLayout.setRefreshing(true);

        topButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        showContentView();
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        filterView = findViewById(R.id.fliterView);
        topButton = findViewById(R.id.tvTop);
        adapter = new GoodGvAdapter(null);
        // Layout type 2 matches the two-column grid set on the next line.
        adapter.setLayoutType(2);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        filterView.setLaraeCouponEnable(true);
        filterView.setOrders(Arrays.asList(orders));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTop) {
            // The offset is reset to match the jump to the top, so the button hides on the next
            // scroll event.
            scrollDistance = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_good_gv_order;
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        // The presenter is detached to cancel in-flight requests before it is dropped. The null
        // check keeps this safe if it is already gone.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // page advances before the request goes out, and pull-to-refresh is disabled while more
        // items load; the reply enables it again.
        page++;
        presenter.loadGoods(keyword, cid, page, pageSize, sort);
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and disables load-more until the fresh first page arrives.
        page = 1;
        presenter.loadGoods(keyword, cid, page, pageSize, sort);
        adapter.setEnableLoadMore(false);
    }

    /**
     * 商品列表切换展示形式
     */
    @Subscribe
    public void onSpanChange(EventMessage eventMessage) {
        // Only SPAN_CHANGE events are handled. Their data must be an Integer column count, or the
        // cast fails.
        if (!"SPAN_CHANGE".equals(eventMessage.type)) {
            return;
        }
        int spanCount = (Integer) eventMessage.data;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // The grid is rebuilt with the new column count and the adapter reattached, so every row
        // is rebound with the matching layout type.
        recyclerView.setLayoutManager(layoutManager);
        adapter.setLayoutType(spanCount);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        refreshLayout.setRefreshing(true);
        // Retry reloads the current page number, which after a failed load-more is the page that
        // failed.
        presenter.loadGoods(keyword, cid, page, pageSize, sort);
    }
}
