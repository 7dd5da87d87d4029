/*
 * Binds MsgBean items to the item_msg row layout. convert passes each item to bindItem, which has
 * the ViewHolder copy time, name and content into its three TextViews. The adapter also installs a
 * vertical linear layout manager on any RecyclerView it is attached to.
 */
package com.zenraria.user.msg.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.user.R;
import com.zenraria.user.msg.presenter.MsgBean;

import java.util.List;

public class MsgAdapter extends BaseRecycleAdapter<MsgBean, MsgAdapter.ViewHolder> {

    public MsgAdapter(List<MsgBean> data) {
        super(R.layout.item_msg, data);
    }

    public void bindItem(ViewHolder vh, MsgBean messageBean) {
        vh.bind(messageBean);
    }

    @Override
    public void convert(ViewHolder holder, MsgBean object) {
        bindItem(holder, object);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is set here, so the activity only calls setAdapter and needs no
        // layout manager of its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView timeView;
        public TextView nameView;
        public TextView contentView;

        public ViewHolder(View v) {
            super(v);

            // The views are looked up once per holder and reused on every bind.
            timeView = v.findViewById(R.id.item_msg_tv_time);
            nameView = v.findViewById(R.id.item_msg_tv_name);
            contentView = v.findViewById(R.id.item_msg_tv_content);
        }

        public void bind(MsgBean messageBean) {
            timeView.setText(messageBean.getTime());
            nameView.setText(messageBean.getName());
            contentView.setText(messageBean.getContent());
        }
    }
}
