/*
 * Shows ThemeBean items as a five-column grid, each cell with the theme name and a rounded image.
 * convert receives each item untyped from the base adapter, casts it and passes it to bindTheme,
 * which fills the text view and asks the shared ImageLoader to load the picture.
 */
package com.zenraria.store.ui.store.featured.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

public class GvAdapter extends BaseRecycleAdapter {

    public GvAdapter(List<ThemeBean> data) {
        super(R.layout.item_gv, data);
    }

    public void bindTheme(BaseViewHolder helper, ThemeBean item) {
        helper.setText(R.id.item_gv_tv, item.name);
        ImageView item_gv_img = helper.getView(R.id.item_gv_img);
        // Builds the load request for item.image on this cell's ImageView, with R.drawable.delault
        // as the load picture and radus(25).
        ImageOptions options = new ImageOptions.Builder().url(item.image).loadPic(R.drawable.delault).imageView(item_gv_img).radus(25).build();
        ImageLoader.getInstance().loadImage(options);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindTheme(helper, (ThemeBean) item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Five spans per row, so 12 themes lay out as rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(manager);
        super.onAttachedToRecyclerView(recyclerView);
    }
}
