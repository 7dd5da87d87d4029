/*
 * Robolectric tests of the StoreSdk and StoreRouter calls a host app makes: SDK start-up with the
 * trade SDK's parameters, opening screens behind the login gate, the main fragment with host
 * arguments, session helpers, URI routing and the price text helper. Every test launches from one
 * plain host Activity and reads what it started through a consuming helper. Login state lives in
 * UserUtils: tests start logged out and switch by setting an id or through the inherited signIn().
 */
package com.zenraria.store.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.home.main.view.MainFragment;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What a host app calls: the SDK's start, its screens, fragments, session helpers and URIs.
 */
public class StoreSdkTest extends ServerTest {

    /**
     * Built as a field initializer, so JUnit's fresh instance per test method gives each test its
     * own host.
     */
    private final Activity host = screens.build(Activity.class).setup().get();

    /**
     * Unlike the helper in the detail tests, this one has no null check: it assumes the host
     * started something and throws NullPointerException otherwise.
     */
    private String started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void initCachesTheServersCategories() throws Exception {
        // The helper's statics are set before init so the trade SDK's start-up parameters carry
        // these values.
        AlibcTradeHelper.adzoneId = "1001";
        AlibcTradeHelper.unionId = "u1";
        AlibcTradeHelper.taokeAppkey = "k1";
        StoreSdk.init(RuntimeEnvironment.getApplication(), "", "", "", "");
        // The categories reply is cached under "store_i". Once that entry exists, the router's
        // list has four categories, and the fourth has the name checked below.
        Wait.until(() -> DiskCacheLoader.getInstance().getString("store_i") != null);
        assertEquals("1001", AlibcTradeSDK.taokeParams.adzoneid);
        assertEquals("u1", AlibcTradeSDK.taokeParams.unionId);
        assertEquals("k1", AlibcTradeSDK.taokeParams.extraParams.get("taokeAppkey"));
        assertEquals(4, StoreRouter.getClassifyList().size());
        assertEquals("数码", StoreRouter.getClassifyList().get(3).getName());
    }

    @Test
    public void screensOpenBehindTheLoginGate() {
        // The main screen opens without a login, while coins and goods detail go to the login
        // screen until an id is set.
        StoreSdk.startMainAct(host);
        assertEquals(StoreMainActivity.class.getName(), started());
        StoreSdk.startCoinsAct(host);
        assertEquals(LoginActivity.class.getName(), started());
        StoreSdk.startGoodDetail(host, 500001);
        assertEquals(LoginActivity.class.getName(), started());
        UserUtils.setId(1001);
        StoreSdk.startCoinsAct(host);
        assertEquals("red://user/glod", started());
        StoreSdk.startErCode(host);
        // The QR screen is started for a result with request code 100.
        assertEquals(100, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void mainFragmentInAHostShowsTheGivenHotName() {
        Bundle bundle = new Bundle();
        bundle.putString("hot_name", "限时热卖");
        MainFragment main = StoreSdk.getMainFrag(bundle);
        FragmentActivity activity = screens.build(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        FeaturedFragment featured = (FeaturedFragment) main.mFragments.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("限时热卖", featured.hotDesc.getText().toString());
    }

    /**
     * Records the int[] payload of every coin-success event it receives. The class and its
     * subscriber method must be public for EventBus to call them.
     */
    public static class Coins {
        final List<int[]> got = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            if ("GET_COINS_SUCCESS".equals(message.type)) got.add((int[]) message.data);
        }
    }

    @Test
    public void sessionHelpers() throws Exception {
        // Logged out, sign() posts nothing. After signing in, exactly one coins event is expected,
        // and the subscriber is unregistered so it does not outlive the test.
        StoreSdk.sign();  // logged out: nothing
        signIn();
        Coins coins = new Coins();
        EventBusUtils.register(coins);
        StoreSdk.sign();
        Wait.until(() -> coins.got.size() == 1);
        EventBusUtils.unregister(coins);
        final HttpResult[] info = {null};
        StoreSdk.userInfo(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                info[0] = result;
            }

            @Override
            public void onFailure(int code) {
                // Failing the request throws AssertionError from the callback, so a failed user
                // info request is not silently ignored.
                throw new AssertionError(code);
            }
        });
        Wait.until(() -> info[0] != null);
        // Checks the raw JSON text for a coins balance of 10 instead of parsing it.
        assertTrue(info[0].getData().contains("\"coinsBalance\":10"));
        StoreSdk.exitLogin();
        assertFalse(StoreSdk.isLogin());
    }

    @Test
    public void urisOpenWhatTheAppHas() {
        // A URI that the app registers starts a view intent and returns true. An unknown URI
        // returns false.
        assertTrue(StoreSdk.startUri(host, "red://user/help", null));
        assertEquals("red://user/help", started());
        assertFalse(StoreSdk.startUri(host, "red://nowhere/at/all", null));
    }

    @Test
    public void displayHelpers() {
        // Sets the screen width the span sizes are scaled from before building the text.
        ScreenUtils.WIDTH = 720;
        Spannable price = StoreRouter.buildSizedSpannable("￥28.96", 12, 16);
        AbsoluteSizeSpan[] spans = price.getSpans(0, price.length(), AbsoluteSizeSpan.class);
        // Three size spans are applied; the second covers indexes 1 to 3 of "￥28.96", the integer
        // part "28", and is larger than the first, which is on the currency sign.
        assertEquals(3, spans.length);
        assertEquals(1, price.getSpanStart(spans[1]));
        assertEquals(3, price.getSpanEnd(spans[1]));
        assertTrue(spans[1].getSize() > spans[0].getSize());
    }
}
