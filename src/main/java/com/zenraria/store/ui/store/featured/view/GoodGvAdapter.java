/*
 * Binds product rows for either GoodsBean or GoodDetailBean items, in a two-column grid or a
 * one-column list. layoutType chooses the item layout when holders are created, and it also
 * chooses the sales text and the image sizing while binding. In grid mode each image is forced
 * square to half the screen width minus a 6dp gutter. An item decoration adds matching 3dp side
 * gaps between the two columns. The detail binding fills the same views but has no shop name,
 * commission line or two-hour sales option.
 */
package com.zenraria.store.ui.store.featured.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.view.CenterAlignImageSpan;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

public class GoodGvAdapter extends BaseRecycleAdapter {

    public int layoutType = 0;

    public boolean showShop;
    public boolean useSecondSales;

    public GoodGvAdapter(List data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Values other than 1 and 2 leave mLayoutResId as it already is.
        if (layoutType == 2) {
            mLayoutResId = R.layout.item_goods_gv;
        } else if (layoutType == 1) {
            mLayoutResId = R.layout.item_goods_lv;
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder helper, Object bean) {
        // Items of any other type are left unbound.
        if (bean instanceof GoodsBean) {
            bindGoods(helper, (GoodsBean) bean);
        }

        if (bean instanceof GoodDetailBean) {
            bindDetail(helper, (GoodDetailBean) bean);
        }
    }

    private void bindGoods(BaseViewHolder helper, GoodsBean bean) {
        //到手价
        helper.setText(R.id.item_good_gv_tv_final_prince,
                StoreRouter.buildSizedSpannable("￥" + DoubleUtils.cutDecimalOrInt(bean.getItemendprice()), 12, 16));
        //优惠券金额
        helper.setText(R.id.item_good_gv_tv_coupon, bean.getCouponmoney() + Res.getStr(R.string.yuanquan));

        ImageView imageView = helper.getView(R.id.item_good_gv_img);
        FrameLayout container = helper.getView(R.id.item_good_gv_fl);

        if (layoutType == 2) {
            helper.setText(R.id.item_good_gv_tv_sales, "" + bean.getItemsale());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();

            // Tile side for two columns: for example, on a 1080px screen at density 3, dp2px(6) is
            // 18, so (1080 - 18) / 2 = 531px square. The 6dp gap matches the two 3dp offsets from
            // the decoration.
            int width = (ScreenUtils.WIDTH - ScreenUtils.dp2px(6)) / 2;
            params.width = width;
            params.height = width;
        } else {
            TextView desc = helper.getView(R.id.item_good_gv_tv_sales_desc);
            if (!useSecondSales) {
                helper.setText(R.id.item_good_gv_tv_sales, "" + bean.getItemsale());
                desc.setText(Res.getStr(R.string.yishou));
            } else {
                //显示近两小时销量
                helper.setText(R.id.item_good_gv_tv_sales, "" + bean.getItemsale2());
                desc.setText(Res.getStr(R.string.jinliangxiaoshi));
            }
        }


        // Shop name visibility follows showShop, which defaults to false and is set only through
        // setShowShop.
        helper.setVisible(R.id.item_good_gv_tv_shop, showShop);
        helper.setText(R.id.item_good_gv_tv_shop, bean.getShopname());

        //商品图片
        StoreRouter.loadGoodImage(imageView, bean.getItempic(), "_360x360.jpg");

        TextView originPrice = helper.getView(R.id.item_good_gv_tv_original_prince);
        originPrice.setText("￥" + DoubleUtils.cutDecimalOrInt(bean.getItemprice()));
        //添加删除线
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //商品标题
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "  " + bean.getItemshorttitle());

        // Shop type "B" shows the tmall icon; any other value shows the taobao icon.
        Drawable sign = Res.getDrawable("B".equals(bean.getShoptype())
                ? R.drawable.icon_tmall : R.drawable.icon_taobao);

        // An ImageSpan needs bounds to be drawn; using the intrinsic size keeps the icon unscaled.
        sign.setBounds(0, 0, sign.getIntrinsicWidth(), sign.getIntrinsicHeight());
        //图片居中对齐
        CenterAlignImageSpan span = new CenterAlignImageSpan(sign);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, builder);

        double tkRate = bean.getTkrates();
        double priceEnd = bean.getItemendprice();
        // Rate times final price times 20. For example, a rate of 0.1 and a price of 30 gives 60,
        // which is formatted through the zhuanjingbi string.
        double jingBi = tkRate * priceEnd * 20;
        helper.setText(R.id.item_good_gv_tv_tkmoney, Res.getStr(R.string.zhuanjingbi, jingBi));
    }

    private void bindDetail(BaseViewHolder helper, GoodDetailBean bean) {
        //到手价
        helper.setText(R.id.item_good_gv_tv_final_prince,
                StoreRouter.buildSizedSpannable("￥" + DoubleUtils.cutDecimalOrInt(bean.getItemendprice()), 12, 16));

        //优惠券金额
        helper.setText(R.id.item_good_gv_tv_coupon,
                bean.getCouponmoney() + Res.getStr(R.string.yuanquan));

        ImageView imageView = helper.getView(R.id.item_good_gv_img);

        if (layoutType == 2) {
            helper.setText(R.id.item_good_gv_tv_sales, "" + bean.getItemsale());

            //重新设置imageView的大小
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int width = (ScreenUtils.WIDTH - ScreenUtils.dp2px(6)) / 2;
            params.width = width;
            params.height = width;
        } else {
            //显示已售
            helper.setText(R.id.item_good_gv_tv_sales, "" + bean.getItemsale());
            ((TextView) helper.getView(R.id.item_good_gv_tv_sales_desc))
                    .setText(Res.getStr(R.string.yishou));
        }

        //商品图片
        StoreRouter.loadGoodImage(imageView, bean.getImages().get(0), "_360x360.jpg");

        TextView originPrice = helper.getView(R.id.item_good_gv_tv_original_prince);
        originPrice.setText("￥" + DoubleUtils.cutDecimalOrInt(bean.getItemprice()));
        //添加删除线
        originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //商品标题
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "  " + bean.getItemtitle());

        Drawable sign = Res.getDrawable("B".equals(bean.getShoptype())
                ? R.drawable.icon_tmall : R.drawable.icon_taobao);

        sign.setBounds(0, 0, sign.getIntrinsicWidth(), sign.getIntrinsicHeight());
        //图片居中对齐
        CenterAlignImageSpan span = new CenterAlignImageSpan(sign);
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_good_gv_tv_name, builder);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setShowShop(boolean show) {
        this.showShop = show;
    }


    public void setUseSecondSales(boolean useSecondSales) {
        this.useSecondSales = useSecondSales;
    }

    /**
     * 按列数为列表设置间距
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        //如果recycleView已经有itemDecoration
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Header rows get a negative index. In Java, -1 % 2 is -1, so neither grid branch
                // matches and headers get no offsets. With one header, adapter position 1 gives
                // index 0, a right gap of 3dp; position 2 gives index 1, a left gap of 3dp.
                int index = parent.getChildAdapterPosition(view) - getHeaderLayoutCount();
                // layoutType is read at layout time, so a later setLayoutType takes effect without
                // rebuilding this decoration.
                if (layoutType == 2) {
                    if (index % 2 == 0) {
                        outRect.right = ScreenUtils.dp2px(3);
                        outRect.bottom = ScreenUtils.dp2px(6);
                    }
                    if (index % 2 == 1) {
                        outRect.left = ScreenUtils.dp2px(3);
                        outRect.bottom = ScreenUtils.dp2px(6);
                    }
                }
                if (layoutType == 1) {
                    outRect.bottom = ScreenUtils.dp2px(1);
                }
            }
        });

        super.onAttachedToRecyclerView(recyclerView);
    }

}
