/*
 * Wraps the Alibaba Baichuan trade SDK. It holds the affiliate (taoke) settings in static fields,
 * starts the SDK asynchronously with them, and lets an instance open order, cart, item-detail or
 * URL pages in a WebView that the caller passes in. The SDK's init success callback builds the
 * shared AlibcTaokeParams that every later page open passes on. Any open that runs before that
 * callback passes null params, unless setTaokeParams was called first. The static login methods
 * forward to the AlibcLogin singleton.
 */
package com.zenraria.store.utils.alibc;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.MarketUtils;

import java.util.HashMap;

public class AlibcTradeHelper {
    /**
     * Shared by every instance and passed to each page open. It stays null until the SDK init
     * succeeds or setTaokeParams is called.
     */
    public static AlibcTaokeParams taokeParams;
    /**
     * Defaults used by init(). initWithConfig overwrites all four fields before the SDK starts.
     */
    public static String pid = "YOUR_PID";
    public static String unionId = "";
    public static String adzoneId = "YOUR_ADZONE_ID";
    public static String taokeAppkey = "YOUR_APP_KEY";

    /**
     * 是否以 Native 方式打开；未安装手淘时强制为 true
     */
    public boolean openNative = false;

    public Activity activity;

    public AlibcTradeHelper(Activity activity) {
        this.activity = activity;
    }

    public AlibcTradeHelper(Activity activity, boolean openNative) {
        this.openNative = openNative;
        this.activity = activity;
    }

    /**
     * Returns its argument, so the init callback can assign the field and build on it in one step.
     */
    public static AlibcTaokeParams setTaokeParams(AlibcTaokeParams taokeParams) {
        AlibcTradeHelper.taokeParams = taokeParams;
        return taokeParams;
    }

    public static String getPid() {
        return pid;
    }

    /**
     * Re-sends the current static values, so a call after initWithConfig reuses the values given
     * there.
     */
    public static void init(Application application) {
        initWithConfig(application, pid, adzoneId, unionId, taokeAppkey);
    }

    /**
     * The statics are assigned before the async init, so getPid() returns the new pid at once.
     * ItemListApi reads getPid() when it is constructed, even before the SDK reports success.
     */
    public static void initWithConfig(Application application, String pid, String adzoneId, String unionId, String taokeAppkey) {
        AlibcTradeHelper.pid = pid;
        AlibcTradeHelper.unionId = unionId;
        AlibcTradeHelper.adzoneId = adzoneId;
        AlibcTradeHelper.taokeAppkey = taokeAppkey;
        AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
            @Override
            public void onFailure(int code, String msg) {
                LogUtils.w("onFailure:code:" + code + ":msg:" + msg);
            }

            @Override
            public void onSuccess() {
                LogUtils.w("onSuccess");
                // These SDK switches are set only after init succeeds. If init fails, they stay
                // unset and the failure is only logged.
                AlibcTradeSDK.setShouldUseAlipay(true);
                AlibcTradeSDK.setSyncForTaoke(true);

                setTaokeParams(new AlibcTaokeParams(pid, pid, unionId));
                // The constructor already got pid, pid and unionId. These lines set each field
                // again and add adzoneid, which the constructor does not take.
                getTaokeParams().pid = pid;
                getTaokeParams().subPid = pid;
                getTaokeParams().adzoneid = adzoneId;
                getTaokeParams().unionId = unionId;
                getTaokeParams().extraParams = new HashMap<>();
                // The app key travels to the SDK inside extraParams under the key "taokeAppkey".
                getTaokeParams().extraParams.put("taokeAppkey", taokeAppkey);

                // The same object stays in the static field, so later opens pass exactly what the
                // SDK was given.
                AlibcTradeSDK.setTaokeParams(getTaokeParams());
            }
        });
    }

    public static AlibcTaokeParams getTaokeParams() {
        return taokeParams;
    }

    /**
     * allOrders is passed through as the first AlibcMyOrdersPage argument, with false as the
     * second. The page opens under bizCode "order".
     */
    public void openOrders(int allOrders, WebView mWebView, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient) {
        AlibcBasePage alibcBasePage = new AlibcMyOrdersPage(allOrders, false);
        openPage(mWebView, mWebViewClient, mWebChromeClient, alibcBasePage, "order");
    }

    public void openCart(WebView mWebView, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient) {
        AlibcBasePage alibcBasePage = new AlibcMyCartsPage();
        openPage(mWebView, mWebViewClient, mWebChromeClient, alibcBasePage, "cart");
    }

    public void openDetail(WebView mWebView, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, String itemId) {
        AlibcBasePage alibcBasePage = new AlibcDetailPage(itemId);
        openPage(mWebView, mWebViewClient, mWebChromeClient, alibcBasePage, "detail");
    }

    /**
     * Shared path for the order, cart and detail pages. bizCode is passed to openByBizCode with
     * the page.
     */
    private void openPage(WebView mWebView, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, AlibcBasePage alibcBasePage, String bizCode) {
        // Once the package is found missing, openNative becomes true and stays true for the life
        // of this helper, even if the app is installed later.
        if (!MarketUtils.isAppInstalled("com.taobao.taobao")) openNative = true;
        // 选择page打开方式
        AlibcShowParams showParams = new AlibcShowParams(openNative ? OpenType.Native : OpenType.Auto);
        // Both page-open paths use the same back URL and client type.
        showParams.setBackUrl("alisdk://");
        showParams.setClientType("taobao");
        // An empty map is sent as the extra parameters.
        HashMap<String, String> exParams = new HashMap<>();

        // taokeParams is read at call time, so it may be null here. A successful trade triggers
        // nothing, and a failure is only logged.
        AlibcTrade.openByBizCode(activity, alibcBasePage, mWebView, mWebViewClient, mWebChromeClient, bizCode, showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult tradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.w("code:" + code + ":msg" + msg);
            }
        });
    }

    /**
     * Uses the same show-parameter rules as openPage, but opens a given URL through openByUrl,
     * with an empty string as the second argument.
     */
    public void openUrl(WebView mWebView, WebViewClient mWebViewClient, WebChromeClient mWebChromeClient, String urlString) {
        if (!MarketUtils.isAppInstalled("com.taobao.taobao")) openNative = true;
        AlibcShowParams alibcShowParams = new AlibcShowParams(openNative ? OpenType.Native : OpenType.Auto);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setClientType("taobao");
        HashMap<String, String> exParams = new HashMap<>();

        AlibcTrade.openByUrl(activity, "", urlString, mWebView, mWebViewClient, mWebChromeClient, alibcShowParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.w("code:" + code + ":msg" + msg);
            }
        });
    }

    public static void logout(AlibcLoginCallback loginCallback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(loginCallback);
    }

    /**
     * The listener type is this class's own subinterface, so callers can pass it without naming
     * the SDK callback type.
     */
    public static void showLogin(AlibcLoginListener alibcLoginCallback) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(alibcLoginCallback);
    }

    /**
     * Checks the SDK's own login state, not the app's user id. LoginApi checks both.
     */
    public static boolean isLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        return alibcLogin.isLogin();
    }

    /**
     * Adds no methods. It only gives callers a type that lives in this package, and LoginApi
     * implements it anonymously.
     */
    public interface AlibcLoginListener extends AlibcLoginCallback {
    }
}
