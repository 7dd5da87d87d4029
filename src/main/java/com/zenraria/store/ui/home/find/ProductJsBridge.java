/*
 * Receives product-open calls from page script and routes them to the native goods detail. Only
 * numeric item ids pass.
 */
package com.zenraria.store.ui.home.find;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.utils.StoreRouter;

public class ProductJsBridge {

    public Activity activity;

    public ProductJsBridge(Activity activity) {
        super();
        this.activity = activity;
    }

    @JavascriptInterface
    public void openProduct(String name, String json,int code) {
        // Reads "itemid" from the JSON text and defaults to "". For example, {"itemid":"5123"}
        // opens item 5123, while "" or "12a" fail the digit check and do nothing.
        String itemId = JSONUtils.getString(json, "itemid", "");
        if (!itemId.matches("\\d+")) return;
        StoreRouter.openGoodDetail(activity,null,null,Long.parseLong(itemId));
    }
}
