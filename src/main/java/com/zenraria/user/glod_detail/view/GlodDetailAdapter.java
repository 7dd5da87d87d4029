/*
 * Binds coin records to rows of item_glod_detail through its own ViewHolder, which finds the four
 * text views once when built and fills them in fillRecord. When attached to a RecyclerView it also
 * installs a vertical LinearLayoutManager and a one-unit divider line.
 */
package com.zenraria.user.glod_detail.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.constants.Res;
import com.zenraria.common.view.ItemDriver;
import com.zenraria.user.R;
import com.zenraria.user.glod_detail.model.GlodDetailBean;

import java.util.List;

public class GlodDetailAdapter extends BaseQuickAdapter<GlodDetailBean, GlodDetailAdapter
        .ViewHolder> {
    public GlodDetailAdapter(List<GlodDetailBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting these here means the hosting screen only has to set the adapter; each attach
        // adds another divider decoration.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(ItemDriver.builder()
                .height(1)
                .leftMargin(20)
                .color(Res.getColor(R.color.line_gray))
                .build());
    }

    @Override
    public void convert(ViewHolder helper, GlodDetailBean item) {
        helper.fillRecord(item);
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ViewHolder extends BaseViewHolder {

        /**
         * Looked up once in the constructor, so binding a row does no view searches.
         */
        public TextView descText;
        public TextView amountText;
        public TextView timeText;
        public TextView totalText;

        public ViewHolder(View view) {
            super(view);
            //在view中查找TextView
            descText = view.findViewById(R.id.item_income_tv_desc);
            amountText = view.findViewById(R.id.item_income_tv_amount);
            timeText = view.findViewById(R.id.item_income_tv_time);
            totalText = view.findViewById(R.id.item_income_tv_total);
        }

        public void fillRecord(GlodDetailBean bean) {
            descText.setText(bean.getName());
            // Coins and balance are joined to an empty string so setText gets text; a bare int
            // would be read as a string resource id.
            amountText.setText(bean.getCoins()+"");
            timeText.setText(bean.getTime());
            totalText.setText(bean.getBalance()+"");
        }
    }
}
