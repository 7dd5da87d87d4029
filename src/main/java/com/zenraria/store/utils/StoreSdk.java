/*
 * Public entry points for a host app. init runs Config.init, sets up the AlibcTradeHelper trade
 * layer and starts the category prefetch. The other static methods open store screens, build home
 * fragments and call user APIs. Most screen launchers check UserUtils.isLogin and open
 * LoginActivity instead when logged out. Several delegate to StoreRouter.startTheme with a bare
 * theme type, and startErCode and onErCodeResult work as a pair around request code 100.
 */
package com.zenraria.store.utils;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.zenraria.common.base.Config;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.TimeUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.home.classify.view.ClassifyFragment;
import com.zenraria.store.ui.home.find.FindFragment;
import com.zenraria.store.ui.home.main.view.MainFragment;
import com.zenraria.store.ui.home.mine.view.MineFragment;
import com.zenraria.store.ui.home.ranking.RankingFragment;
import com.zenraria.store.ui.other.PeopleActivity;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;
import com.zenraria.store.utils.api.CoinsApi;

import java.util.Map;

public class StoreSdk {

    /**
     * 商城初始化
     *
     * @param adzonePid pid
     */
    public static void init(Application application, String appKey, String secret,
                            String adzonePid, String adzoneId) {

        //当前上下文
        Config.init(application);

        // Custom trade credentials are used only when appKey, secret and adzoneId are all
        // non-empty. adzonePid is not checked, and if any of the three is missing the default
        // AlibcTradeHelper.init is used.
        if (TextUtils.isEmpty(appKey)
                || TextUtils.isEmpty(secret)
                || TextUtils.isEmpty(adzoneId)) {
            AlibcTradeHelper.init(application);
        } else {
            AlibcTradeHelper.initWithConfig(application, appKey, secret, adzonePid, adzoneId);
        }

        // Starts the category fetch so that later getClassifyList calls can use the server list
        // instead of the bundled asset.
        StoreRouter.cacheSuperClassify();


    }


    /**
     * 商家活动
     */
    public static void startAct(Activity activity, int type) {
        // Only type is set, which works for theme types 101 to 107 because none of them reads
        // another field.
        ThemeBean themeBean = new ThemeBean();
        themeBean.type = type;
        StoreRouter.startTheme(activity, themeBean);
    }


    /**
     * 邀请好友
     */
    public static void startFriends(Activity activity) {

        // Same login check and deep link as theme type 102.
        if (!UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            IntentUitls.start(activity, "red://user/friends");
        }

    }

    /**
     * 消息
     */
    public static void startMessageAct(Activity activity) {

        if (!UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            IntentUitls.start(activity, "red://user/msg");
        }

    }

    /**
     * 个人信息
     */
    public static void startMineAct(Activity activity) {
        // Login is checked here because theme type 104 opens the Mine screen without any check of
        // its own.
        if (!UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            startAct(activity, 104);
        }

    }

    /**
     * 返回首页
     */
    public static void startMainAct(Activity activity) {
        Intent intent = new Intent(activity, StoreMainActivity.class);
        intent.putExtra("isBack", true);
        activity.startActivity(intent);
    }

    /**
     * 排行版
     */
    public static void startRankingAct(Activity activity) {
        startAct(activity, 101);
    }

    /**
     * 分类
     */
    public static void startClassifygAct(Activity activity) {
        startAct(activity, 103);
    }

    /**
     * 登录
     */
    public static void startLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 收藏
     */
    public static void startCollection(Activity activity) {
        Intent intent;
        if (!UserUtils.isLogin()) {
            // Collection and history share CollectionActivity and are told apart by the type
            // extra: 1 here, 2 in startHistory.
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, CollectionActivity.class);
            intent.putExtra("type", 1);
        }

        activity.startActivity(intent);

    }

    /**
     * 历史记录
     */
    public static void startHistory(Activity activity) {
        Intent intent;
        if (!UserUtils.isLogin()) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, CollectionActivity.class);
            intent.putExtra("type", 2);
        }

        activity.startActivity(intent);
    }

    public static boolean isLogin() {
        return UserUtils.isLogin();
    }

    /**
     * 金币
     */
    public static void startCoinsAct(Activity activity) {

        if (!UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // Same target as theme type 106, with the same login check.
            IntentUitls.start(activity, "red://user/glod");
        }


    }

    /**
     * 打开web页面
     */

    public static void startStoreWet(Activity activity, String url) {

        // The null detail makes openItemUrl open the url through AlibcTradeHelper.openUrl, unlike
        // startAppWet, which uses StoreWebActivity.
        StoreRouter.openItemUrl(activity, url, null);
    }

    /**
     * 达人说
     */

    public static void startPeopleAct(Activity activity) {

        // Hosts FindFragment by its class name, with the title shown and back enabled.
        Intent intent = new Intent(activity, PeopleActivity.class);

        intent.putExtra("title", "达人说");

        intent.putExtra("isShowTitle", true);

        intent.putExtra("isBack", true);

        intent.putExtra("fragmentClass", "com.zenraria.store.ui.home.find.FindFragment");

        activity.startActivity(intent);

    }

    /**
     * 首页 fragment
     */

    public static MainFragment getMainFrag(Bundle bundle) {

        MainFragment fragment = new MainFragment();
        // The bundle becomes the fragment's arguments as given; the other fragment getters take no
        // arguments.
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * 我的 fragment
     */

    public static MineFragment getMineFrag() {

        return new MineFragment();

    }

    /**
     * 排行版 fragment
     */

    public static RankingFragment getRankingFrag() {

        return new RankingFragment();

    }

    /**
     * 分类 fragment
     */


    public static ClassifyFragment getClassifyFrag() {

        return new ClassifyFragment();

    }


    public Fragment getPeopleFrag() {

        return new FindFragment();

    }

    public static void startAppWet(Activity activity, String url) {
        StoreRouter.openWebPage(activity, url);
    }


    public static boolean startUri(Activity activity, String uri, Map<String, String> params) {
        // Returns whatever IntentUitls.start reports, passing -1 as the request code where
        // startErCode passes 100.
        return IntentUitls.start(activity, uri, params, -1);
    }


    public static void exitLogin() {
        // Clears the local user by setting id -1 before the trade logout; the logout outcome is
        // ignored whether it succeeds or fails.
        UserUtils.setId(-1L);
        AlibcTradeHelper.logout(new AlibcTradeHelper.AlibcLoginListener() {
            @Override
            public void onSuccess(int successCode, String msg, String accessToken) {

            }

            @Override
            public void onFailure(int failureCode, String msg) {

            }
        });
    }

    public static void sign() {
        if (!isLogin()) {
            return;
        }
        // Runs only for a logged-in user, calling fetchCoins with type 2 and today's date
        // formatted by TimeUtils.yyMMdd.
        CoinsApi.create()
                .fetchCoins(2, TimeUtils.yyMMdd(System.currentTimeMillis()));
    }

    public static void userInfo(final HttpCallBack httpCallBack) {
        // When logged out, httpCallBack is never invoked, so callers must not wait on it.
        if (!isLogin()) {
            return;
        }
        HttpOptions.url("https://api.shop.example/v4.0/user/info")
                .post(httpCallBack);
    }


    public static void onErCodeResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Call this from the host activity's onActivityResult so that results from startErCode
        // reach StoreRouter.handleScanResult.
        StoreRouter.handleScanResult(activity, requestCode, resultCode, data);
    }

    public static void startErCode(Activity activity) {
        // Request code 100 is the only code handleScanResult acts on.
        IntentUitls.start(activity, "red://zxing/capture", null, 100);
    }


    /**
     * 购物车
     */
    public static void startCarts(Activity activity) {
        AlibcTradeHelper alibcTradeHelper = new AlibcTradeHelper(activity);
        alibcTradeHelper.openCart(null, new WebViewClient(), new WebChromeClient());
    }


    public static void startGoodDetail(Activity activity, long itemId) {
        if (!UserUtils.isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            // No beans are passed, so the detail screen receives only the item id.
            StoreRouter.openGoodDetail(activity, null, null, itemId);
        }
    }

}
