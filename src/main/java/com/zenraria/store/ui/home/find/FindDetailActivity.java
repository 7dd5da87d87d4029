package com.zenraria.store.ui.home.find;

import android.webkit.WebView;

import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FindDetailActivity extends StoreWebActivity {

    @Override
    public void initView() {
        super.initView();
        webView.addJavascriptInterface(new ProductJsBridge(this),"android");
        MobclickAgent.onEvent(this, "actile_detail", new HashMap<String, String>());
    }

    @Override
    public boolean handleUrlOverride(WebView view, String url) {
        if (url.contains("talent/mobile_index_talentsub")) {
            finish();
            return true;
        }

        return super.handleUrlOverride(view, url);
    }
}
