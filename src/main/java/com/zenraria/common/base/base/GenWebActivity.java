/*
 * Shows the page named by the "url" intent extra in a WebView created in code and added to the
 * layout's container. The WebView is built in initFirst, configured and attached in initView, and
 * loaded in initData, following BaseActivity's hook order. Page titles are copied to the toolbar
 * as they arrive.
 */
package com.zenraria.common.base.base;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.R;

public class GenWebActivity extends BaseActivity {

    public String mUrl;//网址
    public WebView mWebView;//网页
    public FrameLayout mFl;//网页父布局


    @Override
    public void initFirst() {
        super.initFirst();
        // Created before initView so that initWebView can configure it; the activity is its
        // context.
        mWebView = new WebView(this);
        mUrl = getIntent().getStringExtra("url");
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_web;
    }

    @Override
    public void initView() {
        mFl = findViewById(R.id.webviewContainer);
        initWebView();
    }

    private void initWebView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Relies on the root layout having a toolbar; otherwise mToolbar is null.
                mToolbar.setTitle(title);
            }
        });

        WebSettings ws = mWebView.getSettings();
        // webview各种参数配置
        ws.setDatabaseEnabled(false);
        ws.setSupportZoom(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDisplayZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        ws.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAppCacheEnabled(true);
        ws.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources; the setter only
            // exists from Lollipop on.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mFl.addView(mWebView);
        // The content is revealed right away rather than when the page finishes loading.
        showContentView();

    }

    @Override
    public void initData() {
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Detaches the WebView's children and destroys it before super.onDestroy, then clears both
        // fields so the page and its container are no longer referenced.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        if (mFl != null) {
            mFl.removeAllViews();
            mFl = null;
        }
        super.onDestroy();
    }
}
