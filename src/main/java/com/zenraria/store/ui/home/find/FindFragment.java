/*
 * Hosts the find tab, an embedded web view showing the feed index page. It never navigates inside
 * itself: every link opens a new screen, either FindDetailActivity for feed pages or
 * StoreWebActivity for any other site. A main-frame load error swaps in the base error view, and
 * retry calls initData again to reload the index. The fragment sets its own dark status bar
 * whenever it becomes visible.
 */
package com.zenraria.store.ui.home.find;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;
import com.zenraria.store.ui.other.webview.StoreWebActivity;

public class FindFragment extends BaseFragment {
    public WebView webView;
    public FrameLayout container;

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_find;
    }

    @Override
    public void initView() {
        container = findViewById(R.id.frag_find_fl);
        // The WebView is created in code and added to the container, so onDestroy can detach and
        // destroy it explicitly.
        webView = new WebView(getActivity());
        container.addView(webView);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed subresources such as images or scripts are ignored; only a failed page
                // load shows the error view.
                if (request.isForMainFrame()) {
                    // Loading empty HTML clears the failed page so its browser error content is
                    // gone before the error view is shown.
                    webView.loadData("", "text/html", "utf-8");
                    showErrorView();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP error statuses are treated the same as network errors, but again only for
                // the main page.
                if (request.isForMainFrame()) {
                    webView.loadData("", "text/html", "utf-8");
                    showErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the feed's own pages get the product bridge; other sites open without it.
                Intent intent = new Intent(getActivity(), FindDetailActivity.isFeedPage(url) ? FindDetailActivity.class : StoreWebActivity.class);
                // Both target screens receive the link under the "url" key, the same key
                // FindDetailActivity uses when it hands off to StoreWebActivity.
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true cancels the navigation in this view, so it always stays on the
                // index page.
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // With overview mode and wide viewport together, pages are laid out at their declared
        // width and zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);

        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public void initListener() {
        webView.setLongClickable(true);
        // The listener consumes every long press, so the WebView's default long-press handling
        // never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initFirst() {
        super.initFirst();
    }

    @Override
    public void initData() {
        showContentView();
        // Shows the content view first so that after a retry the error view is replaced before the
        // page loads.
        webView.loadUrl("https://www.haodanku.com/talent/mobile_index_talentsub");
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        initData();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled before super.onDestroy, and the container is
        // emptied, so no view keeps a reference to it.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (container != null) {
            container.removeAllViews();
            container = null;
        }

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
    }

    /**
     * 更新statusBar的颜色
     */
    private void updateStatusBar() {
        // Find and the home tab each set their own status bar style (dark here, light in
        // MainFragment), so each repaints it when it becomes visible. A hidden fragment leaves it
        // alone.
        if (!isHidden()) {
            StatusBarUtils.setDarkMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Color.parseColor("#8FAAFF"));
        }
    }
}
