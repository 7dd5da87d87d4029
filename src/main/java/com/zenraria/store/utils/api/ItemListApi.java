/*
 * Builds and sends a paged item-list query. The constructor seeds "pid" from
 * AlibcTradeHelper.getPid(). Each setter ignores null and otherwise puts a string under a fixed
 * key, overwriting earlier values, and returns this for chaining. load posts the whole map and
 * passes the "page" array, parsed as GoodsBean, to the listener with "min_id" as the next-page
 * marker. Every callback carries the request key it was given.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.SignUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemListApi {
    /**
     * Every instance tags its requests with this value, so cancelRequests stops all pending list
     * loads at once.
     */
    public static String TAG = "ItemListApi";
    public String requestKey;
    public ItemListListener listener;
    /**
     * Sent as-is as the POST parameters. Keys that were never set are simply left out.
     */
    public Map<String, String> params = new HashMap<>();

    public ItemListApi() {
        // The pid is copied at construction, so a later AlibcTradeHelper.initWithConfig does not
        // reach an existing instance.
        params.put("pid", AlibcTradeHelper.getPid());
    }

    public static ItemListApi create() {
        return new ItemListApi();
    }

    public static void cancelRequests() {
        HttpOptions.cancel(TAG);
    }

    /**
     * Boxed types let callers pass null to mean "leave unset". setPageSize(20) stores "pageSize" =
     * "20".
     */
    public ItemListApi setPageSize(Integer pageSize) {
        if (pageSize == null) return this;
        params.put("pageSize", pageSize.toString());
        return this;
    }

    public ItemListApi setNav(String nav) {
        if (nav == null) return this;
        params.put("nav", nav);
        return this;
    }

    public void load(String requestKey, ItemListListener listener) {
        // Callbacks read both fields when the response arrives. If load is called again on the
        // same instance first, an earlier response is reported with the newer key and listener.
        this.requestKey = requestKey;
        this.listener = listener;
        HttpOptions.url("https://store.example/v4.0/hdk/itemlist")
                .params(params)
                .tag(TAG)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.isSuccess()) {
                            List<GoodsBean> goodsList = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"),
                                    GoodsBean[].class);
                            // A missing "min_id" gives 0. It reaches the listener boxed, as the
                            // Object "next".
                            int min_id = JSONUtils.getInt(result.getData(), "min_id", 0);
                            ItemListApi.this.listener.onLoaded(ItemListApi.this.requestKey, goodsList, min_id);
                        } else {
                            // An unsuccessful server result passes on the server's code and
                            // message unchanged.
                            ItemListApi.this.listener.onError(ItemListApi.this.requestKey, result.getCode(), result.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int status) {
                        // A transport failure reuses the status as the code and appends it to the
                        // localized message, for example "…,code:404".
                        ItemListApi.this.listener.onError(ItemListApi.this.requestKey, status, Res.getStr(R.string.request_error) + ",code:" + status);
                    }
                });
    }

    public ItemListApi setCurrPage(Integer currPage) {
        if (currPage == null) return this;
        params.put("currPage", currPage.toString());
        return this;
    }

    public ItemListApi setCid(String cid) {
        if (cid == null) return this;
        params.put("cid", cid);
        return this;
    }

    /**
     * Turns the same map into a string through SignUtils.map2params. load sends the map itself,
     * not this string.
     */
    public String buildParams() {
        return SignUtils.map2params(params);
    }

    public ItemListApi setSort(String sort) {
        if (sort == null) return this;
        params.put("sort", sort);
        return this;
    }

    public ItemListApi setPriceMin(String price) {
        if (price == null) return this;
        params.put("price_min", price);
        return this;
    }

    public ItemListApi setPriceMax(String price) {
        if (price == null) return this;
        params.put("price_max", price);
        return this;
    }

    public ItemListApi setSaleMin(String sale) {
        if (sale == null) return this;
        params.put("sale_min", sale);
        return this;
    }

    public ItemListApi setSaleMax(String sale) {
        if (sale == null) return this;
        params.put("sale_max", sale);
        return this;
    }

    public ItemListApi setCouponMin(String coupon) {
        if (coupon == null) return this;
        params.put("coupon_min", coupon);
        return this;
    }

    public ItemListApi setCouponMax(String coupon) {
        if (coupon == null) return this;
        params.put("coupon_max", coupon);
        return this;
    }

    public interface ItemListListener {
        /***
         * 商品加载成功
         */
        void onLoaded(String requestKey, List<GoodsBean> goodsBeans, Object next);

        /***
         * 商品加载错误
         */
        void onError(String requestKey, int code, String msg);
    }
}
