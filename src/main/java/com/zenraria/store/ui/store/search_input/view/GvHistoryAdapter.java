/*
 * Binds each history keyword into item_flow_text and lets the adapter configure its own
 * RecyclerView. On attach, the adapter installs a FlowLayoutManager so keywords wrap like tags,
 * and adds a 5dp gap around each item.
 */
package com.zenraria.store.ui.store.search_input.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.view.FlowLayoutManager;
import com.zenraria.store.R;

import java.util.List;

/**
 * 搜索历史列表项适配器
 */
public class GvHistoryAdapter extends BaseRecycleAdapter<String, BaseViewHolder> {

    public GvHistoryAdapter(List<String> data) {
        super(R.layout.item_flow_text, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_flow_tv, item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The adapter sets the layout manager itself, so the host only needs to call setAdapter.
        recyclerView.setLayoutManager(new FlowLayoutManager());

        //条目四周间距
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each side gets 5dp, so two neighbouring items end up 10dp apart.
                outRect.top = ScreenUtils.dp2px(5);
                outRect.left = ScreenUtils.dp2px(5);
                outRect.right = ScreenUtils.dp2px(5);
                outRect.bottom = ScreenUtils.dp2px(5);
            }
        });

        // The superclass is called after the layout manager and decoration are in place.
        super.onAttachedToRecyclerView(recyclerView);

    }

}
