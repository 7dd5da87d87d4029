/*
 * Binds GoodsBean items into the cards of a horizontal list. Each card shows the image at a fixed
 * size suffix, the title, the end price, the coupon amount and a struck-through original price.
 * The layout manager and spacing are set when the adapter is attached to its RecyclerView, so the
 * host only needs to call setAdapter.
 */
package com.zenraria.store.ui.store.good_detail;

import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

public class LikeGvAdapter extends BaseRecycleAdapter {


    public LikeGvAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void bindGoodsItem(BaseViewHolder helper, GoodsBean bean) {
        ImageView icon = helper.getView(R.id.item_iv_good);
        TextView originalPriceTv = helper.getView(R.id.item_tv_original_prince);
        // The _190x190.jpg suffix is passed to loadGoodImage along with the image URL; 11 and 13
        // are the size arguments for the end-price spannable.
        StoreRouter.loadGoodImage(icon, bean.getItempic(), "_190x190.jpg");
        helper.setText(R.id.item_tv_good_title, bean.getItemtitle())
                .setText(R.id.item_tv_end_prince, StoreRouter.buildSizedSpannable("￥" + bean.getItemendprice(), 11, 13))
                .setText(R.id.item_tv_coupon, bean.getCouponmoney() + Res.getStr(R.string.yuanquan));
        originalPriceTv.setText("￥" + bean.getItemprice());
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items are expected to be GoodsBean; anything else throws ClassCastException at this
        // cast.
        GoodsBean bean = (GoodsBean) o;
        bindGoodsItem(baseViewHolder, bean);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The horizontal, non-reversed layout is set here, so the host's RecyclerView needs no
        // layout manager of its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 10 dp gap on its right. The 10 dp left gap is added only for
                // the item where parent.getChildAdapterPosition(view) returns 0.
                outRect.right = ScreenUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dp2px(10);
                }
            }
        });
    }
}
