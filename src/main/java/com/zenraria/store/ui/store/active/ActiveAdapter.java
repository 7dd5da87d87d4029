/*
 * Binds each ThemeBean to a row that shows its name and its cover image. A custom ViewHolder looks
 * up both views once, and convert forwards each item to it. When attached, the adapter also
 * installs its own LinearLayoutManager, so the host RecyclerView needs no layout manager of its
 * own.
 */
package com.zenraria.store.ui.store.active;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<ThemeBean, ActiveAdapter.ViewHolder> {


    public ActiveAdapter(List<ThemeBean> data) {
        super(R.layout.item_actice, data);
    }

    @Override
    protected void convert(ViewHolder helper, ThemeBean item) {
        helper.bind(item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is set here on attach, using the adapter's context.
        // LinearLayoutManager's default orientation gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }


    class ViewHolder extends BaseViewHolder {

        TextView nameText;
        ImageView coverView;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once when the holder is created. bind then reuses them for
            // every item recycled into this holder.
            nameText = view.findViewById(R.id.item_active_tv);
            coverView = view.findViewById(R.id.item_active_iv);
        }

        public void bind(ThemeBean bean) {
            nameText.setText(bean.name);
            ImageLoader.getInstance().loadImage(coverView, bean.image);
        }
    }
}
