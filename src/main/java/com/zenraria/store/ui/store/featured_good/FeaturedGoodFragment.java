/*
 * Extends the goods grid fragment with a five-column row of subcategories above it, keyed by the
 * "cid" argument. initFirst reads cid, which initData and loadData then need. initData first shows
 * the subcategory list cached on disk under "store_j" plus cid, and loadData refreshes it from the
 * network before handing over to the parent's own loading. The app bar's offset decides whether
 * pull-to-refresh is enabled, and tapping a subcategory opens its detail page.
 */
package com.zenraria.store.ui.store.featured_good;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyRecommendBean;
import com.zenraria.store.ui.store.good_gv.view.GoodGvOrderFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeaturedGoodFragment extends GoodGvOrderFragment {

    public RecyclerView classifyRecyclerView;
    public AppBarLayout appBarLayout;

    public GvClassifyAdapter classifyAdapter;

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_good_gv;
    }

    @Override
    public void initView() {
        super.initView();
        appBarLayout = findViewById(R.id.appBarLayout);
        classifyRecyclerView = findViewById(R.id.frag_good_rv_classify);
        classifyAdapter = new GvClassifyAdapter(null);
        // Starts with no data; initData or a network reply fills it later through setNewData.
        classifyRecyclerView.setAdapter(classifyAdapter);
    }


    public String cid;


    @Override
    public void initFirst() {
        super.initFirst();
        cid = getArguments().getString("cid");
    }

    @Override
    public void loadData() {
        HttpOptions.url("https://www.store-api.example/v4.0/store/queryClassify")
                .params("cid", cid).post(new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // The parent's load runs whether or not this request succeeds, so the goods list
                // still loads even when the subcategory request fails.
                FeaturedGoodFragment.super.loadData();
            }

            @Override
            public void onResponse(HttpResult result) {
                FeaturedGoodFragment.super.loadData();
                // Reads the "page" array from the reply's data. The same list is stored on disk
                // under the key initData reads, so the next open shows it before the network
                // answers.
                List<ClassifyRecommendBean> beans = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), ClassifyRecommendBean[].class);
                DiskCacheLoader.getInstance().put("store_j" + cid, beans);
                classifyAdapter.setNewData(beans);
            }
        });
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Expands the app bar without animation, so the subcategory header is visible again along
        // with the top of the list.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void initData() {
        List<ClassifyRecommendBean> recommendBeans = DiskCacheLoader.getInstance().getList("store_j" + cid, ClassifyRecommendBean[].class);
        classifyAdapter.setNewData(recommendBeans);
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh only while the app bar is fully expanded
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyRecommendBean recommendBean = (ClassifyRecommendBean) classifyAdapter.getItem(position);
                Map<String, String> params = new HashMap<>();
                params.put("title", recommendBean.getName3());
                params.put("keyword", recommendBean.getName3());
                // Both title and keyword carry name3. cid is turned into a string by concatenation
                // because the params map holds only strings.
                params.put("cid", recommendBean.getCid() + "");
                IntentUitls.start(getActivity(), "red://store/classifyDetail", params);
            }
        });
    }
}
