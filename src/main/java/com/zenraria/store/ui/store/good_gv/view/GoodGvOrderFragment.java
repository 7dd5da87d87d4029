/*
 * Extends the goods grid with a filter bar that sets the sort order and the column count. An order
 * change resets to page 1 and reloads with the new sort, while a SPAN_CHANGE event from the event
 * bus rebuilds the grid with the new span. Registration with the event bus happens in initFirst
 * and is undone in onDestroy.
 */
package com.zenraria.store.ui.store.good_gv.view;

import android.support.v7.widget.GridLayoutManager;

import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.store.R;
import com.zenraria.store.view.FliterView;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

public class GoodGvOrderFragment extends GoodGvFragment {

    public FliterView filterView;
    /**
     * Order values handed to the filter bar in this sequence.
     */
    public Integer[] orders = {10, 0, 5, 4, 3, 1, 2};

    @Override
    public void initFirst() {
        super.initFirst();
        EventBusUtils.register(this);
    }

    @Override
    public void initListener() {

        super.initListener();

        filterView.setOnOrderChangedListener(new FliterView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {

                adapter.setUseSecondSales("11".equals("" + order));
                // Page 1 makes onLoaded replace the grid instead of appending to it.
                page = 1;
                request.setSort("" + order);
                mLoadingWindow.showLoading();
                loadData();
            }
        });
    }

    @Override
    public void initView() {

        super.initView();
        filterView = findViewById(R.id.fliterView);
        filterView.setSpanEnable(getArguments().getBoolean("isSpan", false));
        filterView.setSpan(adapter.getLayoutType());
        filterView.setLaraeCouponEnable(true);
        filterView.setOrders(Arrays.asList(orders));
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_good_gv_order;
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onSpanChange(EventMessage msg) {
        if ("SPAN_CHANGE".equals(msg.type)) {
            // The event data must be an Integer span. Setting the adapter again after changing its
            // layout type makes the grid rebuild its item views.
            int span = (Integer) msg.data;
            GridLayoutManager layoutMangager = new GridLayoutManager(getActivity(), span);
            recyclerView.setLayoutManager(layoutMangager);
            adapter.setLayoutType(span);
            recyclerView.setAdapter(adapter);
            filterView.setSpan(span);
        }
    }
}
