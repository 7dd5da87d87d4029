/*
 * Binds GoodsBean items into a horizontally scrolling row of goods cards, each with a short title,
 * a final price, a struck-through original price and a picture. convert casts each untyped item
 * and passes it to bindGoods. onAttachedToRecyclerView installs the horizontal layout and the edge
 * spacing when the adapter joins a RecyclerView.
 */
package com.zenraria.store.ui.store.featured.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreRouter;

public class HotAdapter extends BaseRecycleAdapter {


    public void bindGoods(BaseViewHolder helper, GoodsBean item) {
        helper.setText(R.id.item_goods_hot_tv_name, item.getItemshorttitle());


        // Both prices get the same leading character before the number from
        // DoubleUtils.cutDecimalOrInt. The final price is then passed through
        // StoreRouter.buildSizedSpannable with 10 and 16, and the view shows that result, not the
        // plain string.
        String centerPrice = "\uffe5" + DoubleUtils.cutDecimalOrInt(item.getItemendprice());
        helper.setText(R.id.item_goods_hot_tv_final_price, StoreRouter.buildSizedSpannable(centerPrice, 10, 16));
        helper.setText(R.id.item_goods_hot_tv_original_prince, "\uffe5" + DoubleUtils.cutDecimalOrInt(item.getItemprice()));


        ImageView gvImg = helper.getView(R.id.item_goods_hot_iv);
        // StoreRouter.loadGoodImage receives the picture URL together with the "_200x200.jpg"
        // suffix.
        StoreRouter.loadGoodImage(gvImg, item.getItempic(), "_200x200.jpg");

        TextView originalPrice = helper.getView(R.id.item_goods_hot_tv_original_prince);
        // Strike-through makes the original price read as crossed out next to the final price.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindGoods(helper, (GoodsBean) item);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        // Every item gets a 10dp right gap. The item for which parent.getChildAdapterPosition(view) is 0 also gets a
        // 10dp left gap, so both ends of the row have 10dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dp2px(10);
                }
                outRect.right = ScreenUtils.dp2px(10);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Protected, so only subclasses and classes in this package can create it.
     */
    protected HotAdapter() {
        super(null);
    }
}
