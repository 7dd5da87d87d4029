/*
 * Robolectric tests that drive the store's goods detail, login and logout, favourites and history
 * lists, settings, theme routing and web screens against the local server set up by ServerTest.
 * The helpers open screens through the inherited screens builder, pop the next started intent, log
 * in by tapping the login button, and build a detail screen that only returns once its collection
 * label has been written. Order matters within tests: logging in before opening a detail decides
 * whether the item lands in history, whether favourites can be saved and whether the coupon tap
 * reaches the trade page. Session state in UserUtils, the disk cache and the server's running
 * state carry across steps within each test.
 */
package com.zenraria.store.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.DIRManager;
import com.zenraria.common.utils.SDUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.home.find.FindDetailActivity;
import com.zenraria.store.ui.home.find.ProductJsBridge;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.ui.store.good_detail.GoodDetailModelImpl;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.ui.user.set.SetActivity;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;
import com.zenraria.user.info.view.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;

/**
 * Goods detail and trade, login and logout, favourites and history, settings, web pages and themes.
 */
public class DetailAndUserTest extends ServerTest {

    /**
     * Overwrites the intent's component with the requested class and runs the full
     * create-to-resume lifecycle, so callers can pass bare intents that carry only extras.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return screens.build(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes one started intent per call, so two taps need two calls. It gives the class name
     * for explicit intents, the data string for URI-only intents, and null when nothing was
     * started, which the theme test relies on for an unknown type.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /**
     * Tapping the login button finishes the screen only when registration succeeds, so the wait
     * plus the assertion guarantee that later steps run with a logged-in session.
     */
    private void login() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.act_login_taobao).performClick();
        Wait.until(login::isFinishing);
        assertTrue(UserUtils.isLogin());
    }

    /**
     * Stops after create() so the watcher is attached to collectionTv before start and resume
     * begin the load chain. If the watcher were attached later, an early label change could be
     * missed and the wait would never end.
     */
    private GoodDetailActivity detail(long itemid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("itemid", itemid);
        ActivityController<GoodDetailActivity> controller = screens.build(GoodDetailActivity.class, intent).create();
        // A one-element array because the anonymous watcher and the lambda can only capture
        // effectively final locals.
        final boolean[] status = {false};
        controller.get().collectionTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                status[0] = true;
            }
        });
        controller.start().postCreate(null).resume().visible();
        Wait.until(() -> status[0]);  // the user's status for the item comes last in the load chain
        return controller.get();
    }

    /**
     * Type 1 lists favourites and type 2 lists history, as the tests below use them. The wait ends
     * on either data or an error view, so an empty reply returns only if the screen shows its
     * error view.
     */
    private BaseQuickAdapter<?, ?> records(int type) throws Exception {
        CollectionActivity list = open(CollectionActivity.class, new Intent().putExtra("type", type));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        Wait.until(() -> !adapter.getData().isEmpty() || list.mErrorView != null);  // the reply came
        return adapter;
    }

    /**
     * Logs in first so that viewing the item is recorded. History then lists item 500003 first,
     * and the similar-goods row holds six entries.
     */
    @Test
    public void detailShowsTheItemAndItsSimilarRowAndGoesIntoHistory() throws Exception {
        login();
        GoodDetailActivity d = detail(500003);
        assertTrue(d.titleTv.getText().toString().contains("衬衫"));
        assertTrue(d.discountPriceTv.getText().toString().length() > 1);
        assertTrue(d.businessTv.getText().toString().startsWith("女装"));
        assertEquals(6, d.likeAdapter.getData().size());
        BaseQuickAdapter<?, ?> history = records(2);
        assertEquals(500003, ((GoodDetailBean) history.getData().get(0)).getItemid());
    }

    @Test
    public void detailUsesTheRootToolbarWithItsBackIconOnScreen() throws Exception {
        GoodDetailActivity d = detail(500003);
        assertSame(d.mRootView, d.mToolbar.getParent());
        // The first ImageButton found depth-first inside the toolbar is taken as its navigation
        // icon.
        android.view.View back = find(d.mToolbar, ImageButton.class);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when the view is fully clipped. Comparing heights
        // then catches a partial clip: a 48-pixel icon showing only 40 pixels fails.
        assertTrue(back.getGlobalVisibleRect(shown));
        assertEquals(back.getHeight(), shown.height());  // whole, not cut by the bar's bottom edge
    }

    /**
     * The gallery holds two images before and after the menu refresh. A reload that appended
     * instead of replacing would leave four.
     */
    @Test
    public void refreshKeepsTheGalleryAsLong() throws Exception {
        GoodDetailActivity d = detail(500003);
        assertEquals(2, d.bannerList.size());
        // menu2 triggers a reload, and the wait ends when the content view is visible again after
        // it.
        shadowOf(d).clickMenuItem(R.id.menu2);
        Wait.until(() -> d.mContentView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(2, d.bannerList.size());
    }

    @Test
    public void collectingShowsInFavouritesUntilRemoved() throws Exception {
        login();
        GoodDetailActivity d = detail(500010);
        // The collect tap needs a login, and the label must switch to the collected text before
        // the favourites list is opened.
        d.findViewById(R.id.act_good_detail_ll_collection).performClick();
        Wait.until(() -> "已收藏".equals(d.collectionTv.getText().toString()));

        CollectionActivity favourites = open(CollectionActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Wait.until(() -> adapter.getData().size() == 1);
        // Idling the main looper lets the RecyclerView lay out its rows; before that,
        // getChildAt(0) returns null.
        idle();
        list.getChildAt(0).performLongClick();
        // The long press opens a dialog whose options are searched for in its own window. The
        // first option removes the item.
        ListView items = (ListView) find(favourites.dialog.getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getChildAt(0), 0, 0);
        Wait.until(() -> adapter.getData().isEmpty());
        // Reopening the list checks that the removal reached the server, not just the adapter.
        assertTrue(records(1).getData().isEmpty());
    }

    /**
     * Saves eleven favourites directly through the model with a null view. One more than the
     * ten-item first page means the list needs a second page.
     */
    @Test
    public void aFailedLaterPageOfFavouritesShowsTheError() throws Exception {
        login();
        final int[] saved = {0};
        for (int id = 500001; id <= 500011; id++) {
            new GoodDetailModelImpl(null).submitAction(1, 1, "{\"itemid\":" + id + ",\"images\":[\"https://img.alicdn.com/a.jpg\"]}", new HttpCallBack() {
                @Override
                public void onResponse(HttpResult result) {
                    // Only successful replies are counted, so the wait below never ends if any
                    // save is refused.
                    saved[0]++;
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }
        Wait.until(() -> saved[0] == 11);
        CollectionActivity favourites = open(CollectionActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = favourites.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 11);  // ten and the footer
        UserUtils.setId(0);  // the next page is refused
        // Position 10 is the load-more footer; binding it requests the next page with the refused
        // id.
        list.scrollToPosition(10);
        // A non-null parent means the error view is attached to the screen, not just created.
        Wait.until(() -> favourites.mErrorView != null && favourites.mErrorView.getParent() != null);
    }

    /**
     * Depth-first pre-order search that returns root itself if it matches, otherwise the first
     * match in child order, or null if none.
     */
    private static android.view.View find(android.view.View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Logged out, the coupon tap only opens the login screen. Logged in, the first tap opens the
     * item's trade page as a URI with item id 500020.
     */
    @Test
    public void couponOpensLoginOrPaysOnceAndOpensTheTradePage() throws Exception {
        GoodDetailActivity loggedOut = detail(500020);
        loggedOut.findViewById(R.id.act_good_detail_ll_next).performClick();
        assertEquals(LoginActivity.class.getName(), started(loggedOut));

        login();
        GoodDetailActivity d = detail(500020);
        d.findViewById(R.id.act_good_detail_ll_next).performClick();
        assertEquals("https://item.taobao.com/item.htm?id=500020", started(d));
        d.findViewById(R.id.act_good_detail_ll_next).performClick();
        // Settling lets the second tap's work run before the balance screen is read, so the check
        // at the end sees its outcome.
        Wait.settle();
        com.zenraria.user.glod.view.GlodActivity glod = open(com.zenraria.user.glod.view.GlodActivity.class, new Intent());
        Wait.until(() -> "20".equals(glod.tvGlod.getText().toString()));  // the second tap asked again and was refused
    }

    /**
     * The clip URL passes straight through to the VideoView. The progress bar stays visible
     * because nothing has prepared the video yet.
     */
    @Test
    public void videoPlaysTheItemsClipWithASpinnerUntilReady() {
        String url = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/880001.mp4";
        com.zenraria.common.base.base.VideoActivity video = open(com.zenraria.common.base.base.VideoActivity.class, new Intent().putExtra("url", url));
        assertEquals(url, shadowOf(video.mVv).getVideoURIString());
        assertEquals(android.view.View.VISIBLE, video.mPb.getVisibility());
    }

    /**
     * A successful login registers user id 1001, and the exit button on the user info screen
     * clears the session.
     */
    @Test
    public void loginRegistersAndLogoutClears() throws Exception {
        login();
        assertEquals(1001, UserUtils.getId());
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        info.findViewById(com.zenraria.user.R.id.act_user_info_tv_exit).performClick();
        assertFalse(UserUtils.isLogin());

        server.stop();  // registration fails: the spinner goes and the screen stays usable
        LoginActivity again = open(LoginActivity.class, new Intent());
        again.findViewById(R.id.act_login_taobao).performClick();
        // The progress view going GONE marks that the failed registration was handled. The screen
        // not finishing means the user can try again.
        Wait.until(() -> again.mLoadingWindow.mProgress.getVisibility() == android.view.View.GONE);
        assertFalse(again.isFinishing());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        // Opening a detail writes to the cache directory, so the size shown before clearing is
        // non-zero.
        detail(500001);  // caches the item
        assertTrue(SDUtils.getSize(DIRManager.cache()) > 0);
        SetActivity set = open(SetActivity.class, new Intent());
        android.widget.TextView clear = set.findViewById(R.id.act_set_tv_clear);
        // The label ends with the size in megabytes to two decimals, for example "(1.25M)", and
        // shows "(0.00M)" right after clearing.
        assertTrue(clear.getText().toString().matches(".*\\(\\d+\\.\\d\\dM\\)"));
        clear.performClick();
        assertEquals(0, SDUtils.getSize(DIRManager.cache()));
        assertTrue(clear.getText().toString().endsWith("(0.00M)"));
    }

    /**
     * Builds a theme with only the three fields the router reads in these checks.
     */
    private static ThemeBean theme(int type, int id, String url) {
        ThemeBean theme = new ThemeBean();
        theme.type = type;
        theme.id = id;
        theme.url = url;
        return theme;
    }

    /**
     * Runs logged out: types 102 and 106 open the login screen instead of their target. Type 3
     * opens its URL as a view intent, and the unknown type 99 starts nothing.
     */
    @Test
    public void themesOpenTheirScreensOrLogin() {
        // A plain Activity is enough as the launch context; no store screen is needed.
        Activity a = screens.build(Activity.class).setup().get();
        StoreRouter.startTheme(a, theme(2, 1, null));
        assertEquals(SubjectActivity.class.getName(), started(a));
        StoreRouter.startTheme(a, theme(3, 0, "red://store/jiujiu"));
        assertEquals("red://store/jiujiu", shadowOf(a).getNextStartedActivity().getData().toString());
        for (int type : new int[]{101, 103, 104}) {
            StoreRouter.startTheme(a, theme(type, 0, null));
            assertEquals(FragmentActivity.class.getName(), started(a));
        }
        StoreRouter.startTheme(a, theme(107, 0, null));
        assertEquals(ActiveActivity.class.getName(), started(a));
        for (int type : new int[]{102, 106}) {
            StoreRouter.startTheme(a, theme(type, 0, null));
            assertEquals(LoginActivity.class.getName(), started(a));
        }
        StoreRouter.startTheme(a, theme(99, 0, null));
        assertNull(started(a));
    }

    @Test
    public void webPagesLoadTheirUrlAndTheBridgeOpensAnItem() {
        StoreWebActivity web = open(StoreWebActivity.class, new Intent().putExtra("url", "https://www.app.example/legal/pact.html"));
        assertEquals("https://www.app.example/legal/pact.html", shadowOf(web.webView).getLastLoadedUrl());
        // The web screen refuses insecure sub-resources on a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.webView.getSettings().getMixedContentMode());

        // The people screen hosts the find fragment, which loads its feed page in its own WebView.
        com.zenraria.store.utils.StoreSdk.startPeopleAct(web);
        Intent people = shadowOf(web).getNextStartedActivity();
        com.zenraria.store.ui.other.PeopleActivity talent = screens.build(com.zenraria.store.ui.other.PeopleActivity.class, people).setup().get();
        com.zenraria.store.ui.home.find.FindFragment find = (com.zenraria.store.ui.home.find.FindFragment)
                talent.getSupportFragmentManager().findFragmentById(R.id.act_frag_root);
        assertEquals("https://www.haodanku.com/talent/mobile_index_talentsub", shadowOf(find.webView).getLastLoadedUrl());
        WebViewClient feed = shadowOf(find.webView).getWebViewClient();
        // Proxy request whose every method answers false, so isForMainFrame() reports a
        // sub-resource. With a null response, the failure must not replace the page with the error
        // view.
        feed.onReceivedHttpError(find.webView, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);  // a picture failed
        assertNull(find.mErrorView);
        // Off-feed links open in the store web screen, while feed article links open the find
        // detail screen.
        feed.shouldOverrideUrlLoading(find.webView, "https://other.example/page");
        assertEquals(StoreWebActivity.class.getName(), started(talent));
        feed.shouldOverrideUrlLoading(find.webView, "https://www.haodanku.com/talent/article?id=1");
        FindDetailActivity article = screens.build(FindDetailActivity.class, shadowOf(talent).getNextStartedActivity()).setup().get();
        // The article screen consumes off-site links by returning true and sends them to the store
        // web screen.
        assertTrue(shadowOf(article.webView).getWebViewClient().shouldOverrideUrlLoading(article.webView, "https://other.example/next"));
        assertEquals(StoreWebActivity.class.getName(), started(article));  // the bridge stays behind

        // The bridge reads itemid from the JSON string and puts it on the detail intent as a long
        // extra, so "500040" becomes 500040L.
        new ProductJsBridge(web).openProduct("茶叶", "{\"itemid\":\"500040\"}", 0);
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(500040, detail.getLongExtra("itemid", 0));
    }
}
