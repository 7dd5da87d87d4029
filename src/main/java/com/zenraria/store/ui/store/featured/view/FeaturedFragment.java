/*
 * Builds the store's featured page as one RecyclerView. Its header holds a banner, a theme grid
 * and a hot-goods list, and recommended goods below it page in as the user scrolls. Each of the
 * four sections is first filled from the disk cache under keys store_a to store_d. reload then
 * refreshes all four by setting mRequestLeave to 4 and firing four requests. Every success and
 * failure path ends in onRequestBack, which waits until no request is left before stopping the
 * spinner and choosing the content or error view. An EventBus span change switches the goods
 * between grid and list layout.
 */
package com.zenraria.store.ui.store.featured.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.banner.Banner;
import com.zenraria.common.banner.BannerAdapter;
import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.constants.Res;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.GoodActivity;
import com.zenraria.store.ui.store.featured.contract.FeaturedContract;
import com.zenraria.store.ui.store.featured.presenter.FeaturedPresenter;
import com.zenraria.store.ui.store.good_detail.LikeGvAdapter;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.api.ItemListApi;
import com.zenraria.store.utils.api.ThemeApi;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class FeaturedFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        FeaturedContract.View2, ItemListApi.ItemListListener {

    public RecyclerView featureList;
    public SwipeRefreshLayout refreshLayout;
    public FeaturedContract.Presenter presenter;
    public View headerView;

    //轮播图
    public Banner banner;

    //宫格模块
    public RecyclerView headerGrid;
    public GvAdapter themeAdapter;

    //猜你喜欢
    public RecyclerView hotList;
    public TextView hotMoreButton;
    public LikeGvAdapter likeAdapter;
    public TextView hotDesc;

    //分类商品列表
    public GoodGvAdapter adapter;

    //当前显示多少列
    public int spanCount = 2;

    //决定请求哪组宫格模块
    public boolean isBack;

    //热点
    public final String hotTag = "hot";
    /**
     * Sent as the current page of each recommended request. It is set to 1 on reload and replaced
     * by the next cursor of each recommended reply.
     */
    public int page = 1;
    /**
     * Used both as the recommended request size and as the threshold for "a full page came back,
     * so more may follow".
     */
    public int pageSize = 10;

    //分类商品（为你推荐）
    public final String recommendTag = "recommend";
    public String recommendSort = "0";
    public String hotSort = "9";
    public String hotName = Res.getStr(R.string.jinrirexiao);

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_feature;
    }

    @Override
    public void initFirst() {
        // Paired with the unregister in onDestroy; onSpanChange only receives events while
        // registered.
        EventBusUtils.register(this);
        presenter = new FeaturedPresenter(this);

        // Without arguments the defaults stay and spanCount remains 2. With arguments, span falls
        // back to 2. spanCount is both the grid column count and the goods layoutType (2 grid, 1
        // list).
        Bundle arg = getArguments();
        if (arg != null) {
            if (arg.containsKey("hot_name")) {
                hotName = arg.getString("hot_name");
            }

            //分类商品（热卖）
            if (arg.containsKey("hot_sort")) {
                hotSort = arg.getString("hot_sort");
            }

            //分类商品（为你推荐）
            if (arg.containsKey("recommend_sort")) {
                recommendSort = arg.getString("recommend_sort");
            }

            //当前显示多少列
            spanCount = arg.getInt("span", 2);

            isBack = arg.getBoolean("isBack", false);
        }
    }

    @Override
    public void initView() {
        featureList = findViewById(R.id.frag_feature_rv);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Inflated without a parent because it is later handed to the goods adapter as its header,
        // so the whole page scrolls as a single list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_feature, null);

        headerGrid = headerView.findViewById(R.id.frag_feature_rv_gv);
        hotMoreButton = headerView.findViewById(R.id.frag_feature_tv_hot);
        hotDesc = headerView.findViewById(R.id.frag_feature_tv_hot_desc);
        hotList = headerView.findViewById(R.id.frag_feature_rv_hot);

        hotDesc.setText(hotName);

        loadBanner();

        initThemeAdapter();

        initLikeAdapter();

        initGoodsAdapter();

        //视图状态更新
        if (banner.isEmpty() ||
                themeAdapter.getData().isEmpty() ||
                likeAdapter.getData().isEmpty() ||
                adapter.getData().isEmpty()) {
            mLoadingWindow.showLoading();
        } else {
            showContentView();
        }
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);

        //更多热卖按钮
        hotMoreButton.setOnClickListener(this);

        //轮播图点击事件
        banner.setOnPositionClickListener(new BannerAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(View view, int position) {
                // Only banners whose obj is a ThemeBean open a theme; any other banner is ignored
                // on click.
                BannerBean item = banner.getItem(position);
                if (item.obj instanceof ThemeBean) {
                    ThemeBean theme = (ThemeBean) item.obj;
                    StoreRouter.startTheme(getActivity(), theme);
                }
            }
        });

        //模块列表点击事件
        themeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeBean item = (ThemeBean) themeAdapter.getData().get(position);
                StoreRouter.startTheme(getActivity(), item);
            }
        });

        //商品列表点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's own parameter named adapter shadows the field, so the outer
                // instance is reached through FeaturedFragment.this.
                GoodsBean item = (GoodsBean) FeaturedFragment.this.adapter.getItem(position);
                StoreRouter.openGoodDetail(getContext(), item, null, item.getItemid());
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(this, featureList);

        //猜你喜欢点击事件
        likeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean item = (GoodsBean) likeAdapter.getItem(position);
                StoreRouter.openGoodDetail(getContext(), item, null, item.getItemid());

            }
        });
    }

    @Override
    public void initData() {
        reload();
    }

    @Override
    public void onClick(View v) {
        //点击更多子列表按钮
        if (v.getId() == R.id.frag_feature_tv_hot) {

            // Opens the full list for the hot section, passing the same title and sort that this
            // fragment uses for its hot request.
            Intent intent = new Intent(getActivity(), GoodActivity.class);
            intent.putExtra("title", hotName);
            intent.putExtra("sort", hotSort);

            startActivity(intent);
        }
    }

    @Override
    public void onRequestBack() {
        super.onRequestBack();

        //仍有请求未返回
        if (mRequestLeave > 0) {
            return;
        }

        //刷新动画停止
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        //刷新器允许操作
        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }

        //移除加载框
        mLoadingWindow.dismiss();

        //视图状态更新
        if (banner.isEmpty() ||
                themeAdapter.getData().isEmpty() ||
                likeAdapter.getData().isEmpty()
                || adapter.getData().isEmpty()) {
            showErrorView();
        } else {
            showContentView();
        }

    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        featureList.scrollToPosition(0);
    }

    /**
     * 加载更多为你推荐商品
     */
    @Override
    public void onLoadMoreRequested() {
        requestRecommendGoods();
        // Refresh is switched off while a page is loading so a reload cannot reset page
        // mid-append. onRequestBack re-enables it.
        refreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {
        reload();
        // Load-more is switched off during a full reload, so a page append cannot mix with the
        // page 1 replacement.
        adapter.setEnableLoadMore(false);
    }

    /**
     * 网络重新加载
     */
    @Override
    public void onTryClick() {
        super.onTryClick();
        mLoadingWindow.showLoading();
        reload();
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // detach cancels the banner request; cancelRequests below covers the item-list requests,
        // so late callbacks do not touch views that are gone.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        EventBusUtils.unregister(this);
        ItemListApi.cancelRequests();
        super.onDestroy();
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        // Creates the banner inside the header view. Cached banners are shown only if the cache
        // returned a non-empty list.
        banner = Banner.create(headerView).scaleXy(0.4375);

        List<BannerBean> beans = DiskCacheLoader.getInstance().getList("store_a", BannerBean[].class);

        if (beans != null && beans.size() > 0) {
            banner.setNewData(beans);
        }
    }

    /**
     * 加载模块内容
     */
    private void initThemeAdapter() {
        List<ThemeBean> themeBeans = DiskCacheLoader.getInstance().getList("store_b", ThemeBean[].class);

        // The cached list may be null or empty on first launch; it is passed to the adapter as is.
        themeAdapter = new GvAdapter(themeBeans);
        headerGrid.setAdapter(themeAdapter);
    }

    /**
     * 加载猜你喜欢
     */
    private void initLikeAdapter() {
        List<GoodsBean> goodsBeans = DiskCacheLoader.getInstance().getList("store_c", GoodsBean[].class);
        likeAdapter = new LikeGvAdapter(R.layout.item_goods_like, goodsBeans);
        hotList.setAdapter(likeAdapter);

        //禁止嵌套滚动
        hotList.setNestedScrollingEnabled(false);
    }

    /**
     * 加载商品内容
     */
    private void initGoodsAdapter() {
        List<GoodsBean> goodsBeans = DiskCacheLoader.getInstance().getList("store_d", GoodsBean[].class);
        adapter = new GoodGvAdapter(goodsBeans);
        // spanCount doubles as layoutType: 2 selects the grid item layout and 1 the list item
        // layout in onCreateViewHolder.
        adapter.setLayoutType(spanCount);
        //按近两小时销量显示
        if ("11".equals(recommendSort)) {
            adapter.setUseSecondSales(true);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        featureList.setLayoutManager(manager);
        featureList.setAdapter(adapter);
        // Set after setAdapter. Header positions are then subtracted in the adapter's item
        // decoration, so goods spacing starts at the first product.
        adapter.setHeaderView(headerView);
    }

    /**
     * 刷新数据
     */
    private void reload() {
        //刷新页码
        page = 1;

        //加入请求数4
        mRequestLeave = 4;

        //轮播图
        presenter.loadThemes();
        //模块内容
        requestThemes();
        //猜你喜欢
        requestHotGoods();
        //为你推荐
        requestRecommendGoods();
    }

    /**
     * 请求模块内容
     */
    private void requestThemes() {
        String keyword;
        // isBack only picks which of two keyword lists is sent to the theme request.
        if (isBack) {
            keyword = "\u5546\u57ce\u9996\u9875\u5bab\u683c,\u5546\u57ce\u9996\u9875\u5bab\u683c\u6269\u5c55";
        } else {
            keyword = "\u5546\u57ce\u9996\u9875\u5bab\u683c,\u5546\u57ce\u9996\u9875\u5bab\u683c\u4e13\u5c5e";
        }

        ThemeApi.create().loadBanners(keyword, new ThemeApi.ThemeListener() {
            @Override
            public void onError(String msg) {
                onRequestBack();
            }

            @Override
            public void onLoaded(List<ThemeBean> list) {
                themeAdapter.setNewData(list);
                // The fresh list replaces the cache under store_b, and initThemeAdapter reads it
                // on the next start.
                DiskCacheLoader.getInstance().put("store_b", list);
                onRequestBack();
            }
        });
    }

    /**
     * 请求猜你喜欢商品内容
     */
    private void requestHotGoods() {
        // The hot list is a single fixed request of 20 items with no page cursor, so it is never
        // paged.
        ItemListApi.create()
                .setSort(hotSort)
                .setPageSize(20)
                .load(hotTag, this);
    }

    /**
     * 请求为你推荐商品内容
     */
    private void requestRecommendGoods() {
        // Sends the current page. On reload this is 1; on load-more it is the cursor stored from
        // the previous recommended reply.
        ItemListApi
                .create()
                .setSort(recommendSort)
                .setCurrPage(page)
                .setPageSize(pageSize)
                .load(recommendTag, this);
    }

    @Override
    public void showBanners(List<BannerBean> banners) {
        banner.setNewData(banners);
        DiskCacheLoader.getInstance().put("store_a", banners);
        onRequestBack();
    }

    @Override
    public void showError(String msg) {
        // The message is ignored here; the banner keeps its cached data and only the pending count
        // is settled.
        onRequestBack();
    }

    @Override
    public void onError(String tag, int errorCode, String errorMessage) {
        // Replies whose tag matches neither constant are dropped without calling onRequestBack.
        switch (tag) {
            case hotTag:
                onHotFailure(errorCode, errorMessage);
                break;

            case recommendTag:
                onRecommendFailure(errorCode, errorMessage);
                break;
        }
    }

    @Override
    public void onLoaded(String tag, List<GoodsBean> list, Object next) {
        switch (tag) {
            case hotTag:
                showLikeGoods(list);
                break;

            case recommendTag:
                showRecommendGoods(list);

                // Runs after showRecommendGoods, so its page == 1 check sees the page that was
                // requested. next must be an Integer.
                page = (int) next;
                break;
        }
    }

    public void onHotFailure(int errorCode, String errorMessage) {
        onRequestBack();
    }

    public void onRecommendFailure(int errorCode, String errorMessage) {
        onRequestBack();
        // Marks load-more as failed so the list shows its retry footer instead of staying in
        // loading state.
        adapter.loadMoreFail();
    }

    public void showLikeGoods(List<GoodsBean> goods) {
        likeAdapter.setNewData(goods);
        DiskCacheLoader.getInstance().put("store_c", goods);
        onRequestBack();
    }

    public void showRecommendGoods(List<GoodsBean> goods) {
        // Page 1 replaces the list and refreshes the store_d cache; later pages are appended and
        // not cached. For example, on reload page is 1 and the cached list is replaced, and after
        // a reply with next 2, load-more appends.
        if (page == 1) {
            adapter.setNewData(goods);
            DiskCacheLoader.getInstance().put("store_d", goods);
        } else {
            adapter.addData(goods);
        }

        // A full page keeps load-more open. With pageSize 10, a reply of 10 items calls
        // loadMoreComplete, while 7 items calls loadMoreEnd and stops further paging.
        if (goods.size() == pageSize) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        onRequestBack();
    }

    /**
     * 改变当前列数
     */
    @Subscribe
    public void onSpanChange(EventMessage message) {
        if (!"SPAN_CHANGE".equals(message.type)) {
            return;
        }

        // The event's data must be an Integer; the cast unboxes it.
        int span = (int) message.data;

        // A new manager with the new span count is needed. Setting the adapter again recreates
        // view holders, so onCreateViewHolder picks the layout for the new span, and
        // onAttachedToRecyclerView rebuilds the spacing. spanCount itself is not updated here.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), span);
        featureList.setLayoutManager(manager);
        adapter.setLayoutType(span);
        featureList.setAdapter(adapter);
    }
}
