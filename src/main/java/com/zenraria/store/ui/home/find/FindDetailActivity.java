/*
 * Shows one page from the find feed in the store web screen and gives its script a product bridge
 * registered as "android". URL handling keeps this screen on the feed's site. A link back to the
 * feed index closes the screen, and a link to any other site is handed to a plain
 * StoreWebActivity.
 */
package com.zenraria.store.ui.home.find;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FindDetailActivity extends StoreWebActivity {

    @Override
    public void initView() {
        super.initView();
        // Page script reaches the bridge as window.android, for example
        // window.android.openProduct(...), to open a native product detail.
        webView.addJavascriptInterface(new ProductJsBridge(this),"android");
        // Records one analytics event per detail page opened, with an empty attribute map.
        MobclickAgent.onEvent(this, "actile_detail", new HashMap<String, String>());
    }

    @Override
    public boolean handleUrlOverride(WebView view, String url) {
        // This path is the feed index that FindFragment loads, so following a link back to it just
        // closes this screen instead of stacking a second copy.
        if (url.contains("talent/mobile_index_talentsub")) {
            finish();
            return true;
        }
        // The bridge stays with the feed's pages: a link or redirect to another site opens
        // in a plain web page.
        if (!isFeedPage(url)) {
            startActivity(new Intent(this, StoreWebActivity.class).putExtra("url", url));
            return true;
        }

        // Feed pages other than the index fall through to the parent's normal handling and stay in
        // this web view.
        return super.handleUrlOverride(view, url);
    }

    public static boolean isFeedPage(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return "https".equals(uri.getScheme()) && host != null
                && (host.equals("haodanku.com") || host.endsWith(".haodanku.com"));
    }
}
