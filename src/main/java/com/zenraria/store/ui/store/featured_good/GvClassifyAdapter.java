/*
 * Shows ClassifyRecommendBean subcategories in a five-column grid using the item_gv_large layout,
 * each cell with name3 as its text and a rounded image. convert casts each untyped item and passes
 * it to bindClassify, which sets the text and asks the shared ImageLoader to load getImage into
 * the cell.
 */
package com.zenraria.store.ui.store.featured_good;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyRecommendBean;

import java.util.List;

public class GvClassifyAdapter extends BaseRecycleAdapter {

    public GvClassifyAdapter(List<ClassifyRecommendBean> data) {
        super(R.layout.item_gv_large, data);
    }

    public void bindClassify(BaseViewHolder helper, ClassifyRecommendBean item) {
        helper.setText(R.id.item_gv_tv, item.getName3());
        ImageView item_gv_img = helper.getView(R.id.item_gv_img);
        ImageOptions options = new ImageOptions.Builder().url(item.getImage()).loadPic(R.drawable.delault).imageView(item_gv_img).radus(25).build();
        ImageLoader.getInstance().loadImage(options);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // If the list holds any other type, this cast throws ClassCastException.
        bindClassify(helper, (ClassifyRecommendBean) item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // With 5 spans, 7 subcategories fill one full row of 5 and a second row of 2.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(manager);
        super.onAttachedToRecyclerView(recyclerView);
    }
}
