/*
 * Binds FriendsDetailBean rows into a list: the quick-adapter base inflates item_glod_detail for
 * each row and calls convert, which hands the bean to the inner ViewHolder to fill name, coin
 * total and time. When attached, the adapter also gives the RecyclerView a vertical linear layout
 * and a thin gray divider.
 */
package com.zenraria.user.friends_detail.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.constants.Res;
import com.zenraria.common.view.ItemDriver;
import com.zenraria.user.R;
import com.zenraria.user.friends_detail.model.FriendsDetailBean;

import java.util.List;

public class FriendsDetailAdapter extends BaseQuickAdapter<FriendsDetailBean, FriendsDetailAdapter.ViewHolder> {

    public FriendsDetailAdapter(List<FriendsDetailBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    @Override
    public void convert(ViewHolder helper, FriendsDetailBean item) {
        helper.bind(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The adapter sets its own layout manager and divider here, so the host only has to call
        // setAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        ItemDriver driver = ItemDriver.builder()
                .height(1)
                .leftMargin(20)
                .color(Res.getColor(R.color.line_gray))
                .build();
        recyclerView.addItemDecoration(driver);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView descView, amountView, timeView, totalView;

        public ViewHolder(View view) {
            super(view);
            descView = view.findViewById(R.id.item_income_tv_desc);
            amountView = view.findViewById(R.id.item_income_tv_amount);
            timeView = view.findViewById(R.id.item_income_tv_time);
            totalView = view.findViewById(R.id.item_income_tv_total);

            // This label is the same for every row, so it is set once per holder instead of in
            // bind.
            totalView.setText(Res.getStr(R.string.leijijinbi));
        }

        public void bind(FriendsDetailBean income) {
            descView.setText(income.getName());
            // The coin total is an int; concatenating with "" passes it as text instead of as a
            // resource id.
            amountView.setText("" + income.getTotal_coins());
            timeView.setText(income.getTime());
        }
    }
}
