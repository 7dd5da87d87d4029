/*
 * Binds help items to rows that show only the title. convert passes each item through bindItem to
 * ViewHolder.bind, which writes the title into the text view that the holder's constructor looked
 * up once. On attach, the adapter also sets a vertical linear layout and a thin divider, so the
 * activity only has to set the adapter.
 */
package com.zenraria.user.help.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.constants.Res;
import com.zenraria.common.view.ItemDriver;
import com.zenraria.user.R;
import com.zenraria.user.help.model.HelplBean;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelplBean, HelpAdapter.ViewHolder> {
    public HelpAdapter(List<HelplBean> list) {
        super(R.layout.item_help, list);
    }

    @Override
    public void convert(ViewHolder helper, HelplBean dataBean) {
        bindItem(helper,dataBean);
    }

    public void bindItem(ViewHolder helper, HelplBean dataBean) {
        helper.bind(dataBean);
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_help_tv);
        }

        public void bind(HelplBean dataBean) {
            titleView.setText(dataBean.getTitle());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row gets a divider one unit high, inset 20 on the left, in the line gray color.
        ItemDriver line = ItemDriver.builder()
                .height(1)
                .leftMargin(20)
                .color(Res.getColor(R.color.line_gray))
                .build();
        recyclerView.addItemDecoration(line);
    }
}
