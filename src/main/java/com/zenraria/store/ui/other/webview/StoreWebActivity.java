/*
 * General web page screen: the url intent extra is loaded into a WebView created in code and added
 * to the act_store_web container. initFirst builds the clients, and initView attaches them and
 * sets zoom, JavaScript, wide viewport and the mixed-content rule. initData loads the page, and
 * onTryClick repeats that load. The page title is mirrored into the activity title, and link
 * navigation is routed through handleUrlOverride, which a subclass can override. The home button
 * steps back through the page history before closing, while the close menu icon finishes at once.
 */
package com.zenraria.store.ui.other.webview;

import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;

/**
 * 功能:可以指定一个URL加载
 */

public class StoreWebActivity extends BaseActivity {
    public String url;  //加载的URL

    public WebView webView;  //WebView
    public FrameLayout rootLayout;  //最外层布局
    public WebChromeClient chromeClient;
    public WebViewClient webViewClient;

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_store_web;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        url = getIntent().getStringExtra("url");

        // Replaces the empty title set in initView with each page title as it arrives.
        chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(title);
            }
        };

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load the link itself; returning true would stop
                // that load.
                return handleUrlOverride(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
            }
        };
    }

    @Override
    public void initView() {
        setTitle("");

        rootLayout = findViewById(R.id.act_store_web);
        // Created with the activity context and added in code rather than declared in the layout;
        // onDestroy removes it from rootLayout and destroys it.
        webView = new WebView(this);
        rootLayout.addView(webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings settings = webView.getSettings();  //webview设置
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists from API 21; with NEVER_ALLOW an HTTPS page does not load
        // HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    public void initData() {
        showContentView();
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {
        webView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's default long-press handling,
        // such as text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a close icon under id menu1, which onOptionsItemSelected handles.
        menu.add(0, R.id.menu1, 0, "").setIcon(R.drawable.icon_close).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        initData();
    }

    @Override
    public void onHomeClick() {
        // 网页可后退时先后退，否则关闭页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon finishes the screen regardless of page history, unlike onHomeClick, and
        // the event is still passed to super.
        if (item.getItemId() == R.id.menu1)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The null checks, with the fields cleared afterwards, let this teardown run even if the
        // views were never created; the WebView is destroyed before super.onDestroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        super.onDestroy();
    }

    // 返回false, 由WebView自行加载链接
    public boolean handleUrlOverride(WebView view, String url) {
        return false;
    }


}
