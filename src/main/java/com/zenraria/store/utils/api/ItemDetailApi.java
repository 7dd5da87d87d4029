/*
 * Produces a GoodDetailBean for one item id. It tries, in order, a detail set by the caller, the
 * disk cache under "store_h" + itemId, and a detail built from a GoodsBean. That GoodsBean is
 * either set by the caller or fetched from the itemDetail endpoint. excute stores the listener
 * first, so the async paths can report back through it. A freshly built detail is written back to
 * the cache before delivery.
 */
package com.zenraria.store.utils.api;

import android.text.TextUtils;

import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemDetailApi {
    public ItemDetailListener listener;
    public GoodDetailBean goodDetail;
    public GoodsBean goodsBean;
    public String itemId;

    public ItemDetailApi() {
    }

    public static ItemDetailApi create(String iid) {
        ItemDetailApi detailApi = new ItemDetailApi();
        detailApi.itemId = iid;
        return detailApi;
    }

    /**
     * Cancels every request tagged "ItemDetailApi", across all instances.
     */
    public static void cancelRequests() {
        HttpOptions.cancel("ItemDetailApi");
    }

    public void setGoodDetail(GoodDetailBean goodDetail) {
        this.goodDetail = goodDetail;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    /**
     * A detail set through setGoodDetail wins outright, with no cache read and no network call.
     */
    public void excute(ItemDetailListener detailListener) {
        listener = detailListener;
        GoodDetailBean detail = goodDetail;
        if (detail == null) {
            detail = DiskCacheLoader.getInstance().getBean("store_h" + itemId, GoodDetailBean.class);
            // A cached entry whose item id is 1 or less counts as absent, and the detail is
            // fetched or built instead.
            if (detail.getItemid() <= 1) {
                fetchDetail();
                return;
            }
        }
        // Preset or cached details are delivered synchronously, inside excute.
        listener.onLoaded(detail);
    }

    private void fetchDetail() {
        // A caller-supplied GoodsBean skips the network and is turned into a detail directly.
        if (goodsBean != null) {
            buildDetail();
            return;
        }
        HttpOptions.url("https://store.example/v4.0/hdk/itemDetail")
                .tag("ItemDetailApi")
                .params("itemid", itemId)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.isSuccess()) {
                            goodsBean = JSONUtils.jsonToBean(JSONUtils.getJSON(result.getData(), "itemDetail"), GoodsBean.class);
                        }
                        // Runs even when the result is unsuccessful. goodsBean then keeps its
                        // earlier value, usually null, and buildDetail reports the error.
                        buildDetail();
                    }

                    @Override
                    public void onFailure(int status) {
                        buildDetail();
                    }
                });
    }

    private void buildDetail() {
        GoodDetailBean result = new GoodDetailBean();
        // A missing bean or an empty title ends with code -120004, and nothing is cached.
        if (goodsBean == null || TextUtils.isEmpty(goodsBean.getItemtitle())) {
            listener.onError(-120004, "暂无商品");
            return;
        }
        result.setItemid(goodsBean.getItemid());
        result.setCid(goodsBean.getFqcat());
        result.setVideoid(goodsBean.getVideoid());
        result.setItemtitle(goodsBean.getItemtitle());
        result.setItemsale(goodsBean.getItemsale());
        result.setItemprice(goodsBean.getItemprice());
        result.setItemendprice(goodsBean.getItemendprice());
        result.setCouponmoney(goodsBean.getCouponmoney());
        result.setTkrates(goodsBean.getTkrates());
        // taobao_image holds comma-separated URLs. "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. When it
        // is empty, the list holds only itempic.
        List<String> tmallImages = TextUtils.isEmpty(goodsBean.getTaobao_image()) ? null : Arrays.asList(goodsBean.getTaobao_image().split(","));
        if (tmallImages == null) {
            tmallImages = new ArrayList<>();
            tmallImages.add(goodsBean.getItempic());
        }
        result.setImages(tmallImages);
        result.setShoptype(goodsBean.getShoptype());
        result.setShopname(goodsBean.getShopname());
        // The shop icon is built from the item picture URL, not from a shop field: "x.jpg" becomes
        // "x.jpg_50x50.jpg".
        result.setShopicon(goodsBean.getItempic() + "_50x50.jpg");
        // Only a non-empty shopid is parsed. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(goodsBean.getShopid())) result.setShopid(Long.parseLong(goodsBean.getShopid()));
        result.setTaobaoDescUrl("https://mdetail.tmall.com/templates/pages/desc?id=" + itemId);
        // Uses the same key excute reads, so the next excute for this item can be answered from
        // the cache when its item id is above 1.
        DiskCacheLoader.getInstance().put("store_h" + itemId, result);
        listener.onLoaded(result);
    }

    public interface ItemDetailListener {
        /***
         * 商品详情加载成功
         */
        void onLoaded(GoodDetailBean goodDetailBean);

        /***
         * 详情加载出错
         */
        void onError(int code, String msg);
    }
}
