// Stand-in for the Alibaba (Baichuan) trade and sign-in SDK, which no registry here serves:
// a trade page opens its URL in the WebView given, else with an ACTION_VIEW intent, and reports
// success.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> exParams, AlibcTradeCallback callback) {
        return open(activity, page.getUrl(), webView, webViewClient, webChromeClient, callback);
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> exParams, AlibcTradeCallback callback) {
        return open(activity, url, webView, webViewClient, webChromeClient, callback);
    }

    /**
     * The biz code, identity, show, taoke and extra parameters are all ignored, and onTradeSuccess
     * fires as soon as the URL is handed off, whereas the real SDK applies those parameters and
     * reports success only for a completed cart or payment action.
     */
    private static int open(Activity activity, String url, WebView webView, WebViewClient webViewClient,
                            WebChromeClient webChromeClient, AlibcTradeCallback callback) {
        try {
            if (webView != null) {
                if (webViewClient != null) webView.setWebViewClient(webViewClient);
                if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
                webView.loadUrl(url);
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            callback.onFailure(-1, String.valueOf(e.getMessage()));
            return -1;
        }
        callback.onTradeSuccess(new AlibcTradeResult());
        return 0;
    }
}
