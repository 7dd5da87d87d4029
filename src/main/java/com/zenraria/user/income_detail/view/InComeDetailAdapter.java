/*
 * Renders income records as rows of the item_glod_detail layout. A custom ViewHolder looks up its
 * four text views once, when it is created. convert hands each bean to bindItem, which fills the
 * description, amount, time and total. Attaching the adapter also gives the RecyclerView a
 * LinearLayoutManager and a gray divider of height 1.
 */
package com.zenraria.user.income_detail.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.view.ItemDriver;
import com.zenraria.user.R;
import com.zenraria.user.income_detail.model.InComeDetailBean;

import java.util.List;

public class InComeDetailAdapter extends BaseQuickAdapter<InComeDetailBean, InComeDetailAdapter.ViewHolder> {

    public InComeDetailAdapter(List<InComeDetailBean> data) {
        super(R.layout.item_glod_detail, data);
    }

    @Override
    public void convert(ViewHolder holder, InComeDetailBean item) {
        holder.bindItem(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);

        // Runs on every attach, so each RecyclerView that takes this adapter gets the layout
        // manager. Attaching again adds another divider.
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.addItemDecoration(ItemDriver
                .builder()
                .height(1)
                .leftMargin(20)
                .color(Res.getColor(R.color.line_gray))
                .build());
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView descView;
        public TextView amountView;
        public TextView timeView;
        public TextView totalView;

        public ViewHolder(View view) {
            super(view);

            descView = view.findViewById(R.id.item_income_tv_desc);
            amountView = view.findViewById(R.id.item_income_tv_amount);
            timeView = view.findViewById(R.id.item_income_tv_time);
            totalView = view.findViewById(R.id.item_income_tv_total);
        }

        public void bindItem(InComeDetailBean bean) {

            // When there is no order id, the row shows the shenghezhong string in gray, and
            // otherwise the chakanliushuihao string in link blue. This matches the activity, which
            // opens the serial dialog only for rows that have an order id.
            if (TextUtils.isEmpty(bean.getOrder_id())) {
                descView.setText(Res.getStr(R.string.shenghezhong));

                descView.setTextColor(Res.getColor(R.color.font_gray));
            } else {
                descView.setText(Res.getStr(R.string.chakanliushuihao));

                descView.setTextColor(Res.getColor(R.color.link_blue));
            }

            // The amount becomes text through concatenation with no formatting, unlike the total
            // below.
            amountView.setText("" + bean.getAmount());

            timeView.setText(bean.getTime());

            // Concatenating with "" turns whatever cutDecimal returns into a string for the view.
            totalView.setText("" + DoubleUtils.cutDecimal(bean.getK(), ""));
        }
    }
}
