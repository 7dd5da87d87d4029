package com.zenraria.store.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.red.AboutActivity;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.home.classify.view.ClassifyFragment;
import com.zenraria.store.ui.home.main.view.MainFragment;
import com.zenraria.store.ui.home.mine.view.MineFragment;
import com.zenraria.store.ui.home.ranking.RankingFragment;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.store.ui.store.featured_good.FeaturedGoodFragment;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and its four tabs, from the app's start, against the stand-in server.
 */
public class MainScreenTest extends ServerTest {

    /**
     * Records the type of every EventMessage while registered; tests register it only around the
     * step whose events they check.
     */
    public static class Events {
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            types.add(message.type);
        }
    }

    private ActivityController<StoreMainActivity> controller;

    private StoreMainActivity launch() {
        controller = screens.build(StoreMainActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs tasks already posted to the main looper, such as fragment transactions and pager page
     * changes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fourTabsHomeEventAndReselect() throws Exception {
        StoreMainActivity main = launch();
        assertEquals(4, main.mFragments.size());
        assertEquals(4, main.mNavBar.mBar.getChildCount());
        assertTrue(main.mFragments.get(0) instanceof MainFragment);

        EventMessage home = new EventMessage();
        home.type = "HOME";
        // The data 2 names the tab to show.
        home.data = 2;
        EventBusUtils.post(home);
        // The HOME event makes the activity start an intent, which the test hands back through
        // newIntent as the system would; the tab changes only once that intent arrives.
        Intent next = shadowOf(main).getNextStartedActivity();
        controller.newIntent(next);
        idle();
        assertEquals(2, main.mNavBar.mSelected);
        assertFalse(main.mFragments.get(2).isHidden());
        assertTrue(main.mFragments.get(0).isHidden());

        // This click moves back to tab 0. The next click, on the already selected tab, is the
        // reselect that posts HOME_TOP, so only that click is recorded.
        main.mNavBar.mBar.getChildAt(0).performClick();
        idle();
        Events events = new Events();
        EventBusUtils.register(events);
        main.mNavBar.mBar.getChildAt(0).performClick();
        EventBusUtils.unregister(events);
        assertTrue(events.types.contains("HOME_TOP"));
    }

    @Test
    public void featuredPageShowsTheServersContentAndLoadsMore() throws Exception {
        StoreMainActivity main = launch();
        FeaturedFragment featured = (FeaturedFragment) ((MainFragment) main.mFragments.get(0)).mFragments.get(0);
        Wait.until(() -> featured.adapter.getData().size() == 10 && featured.likeAdapter.getData().size() > 0
                && featured.themeAdapter.getData().size() > 0 && !featured.banner.isEmpty());
        assertEquals(View.VISIBLE, featured.mContentView.getVisibility());
        // The banner list holds two looping copies, so three pictures give five entries.
        assertEquals(3, featured.banner.mData.size() - 2);
        // Here 653: Asks for the next page: the first page had 10 goods, so success means 20, and
        // item 10 must be a new good rather than item 0 again.
        assertEquals(7, featured.themeAdapter.getData().size());  // the app's own grid
        assertEquals(20, featured.likeAdapter.getData().size());
        assertEquals("今日热销", featured.hotDesc.getText().toString());

        long first = ((GoodsBean) featured.adapter.getData().get(0)).getItemid();
        featured.onLoadMoreRequested();
        Wait.until(() -> featured.adapter.getData().size() == 20);
        assertTrue(first != ((GoodsBean) featured.adapter.getData().get(10)).getItemid());
    }

    @Test
    public void categoryTabShowsItsShortcutsAndGoods() throws Exception {
        StoreMainActivity main = launch();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        // Home page 1 holds the women fragment, whose goods are expected to carry fqcat "1".
        home.mVp.setCurrentItem(1);
        idle();
        FeaturedGoodFragment women = (FeaturedGoodFragment) home.mFragments.get(1);
        Wait.until(() -> women.classifyAdapter.getData().size() == 6 && !women.adapter.getData().isEmpty());
        assertEquals("1", ((GoodsBean) women.adapter.getData().get(0)).getFqcat());
        idle();
        // Tapping the first shortcut starts a route whose query carries the shortcut name as both
        // keyword and title, plus the category id.
        women.classifyRecyclerView.getChildAt(0).performClick();
        Uri uri = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("T恤", uri.getQueryParameter("keyword"));
        assertEquals("T恤", uri.getQueryParameter("title"));
        assertEquals("1", uri.getQueryParameter("cid"));
    }

    @Test
    public void categoriesShowGroupsAndOpenTheDetailRoute() throws Exception {
        StoreMainActivity main = launch();
        main.mNavBar.selectTab(1, true);
        idle();
        ClassifyFragment classify = (ClassifyFragment) main.mFragments.get(1);
        assertNull(classify.toolbar.getNavigationIcon());  // a top-level tab has no way back
        // Left-list row 2 is expected to move the right pager to page 2.
        classify.leftList.getChildAt(2).performClick();
        idle();
        assertEquals(2, classify.rightPager.getCurrentItem());
        View page = classify.rightPager.getChildAt(2);
        // Pager children are not ordered by page, so the list is found by its content rather than
        // by child index.
        RecyclerView groups = findPageList(classify);
        assertEquals("零食", ((TextView) groups.getChildAt(0).findViewById(com.zenraria.store.R.id.item_classify_tv)).getText().toString());
        RecyclerView items = groups.getChildAt(0).findViewById(com.zenraria.store.R.id.item_classify_rv);
        // Item 1 of the first group is "饼干", which must route to /classifyDetail with cid 3.
        items.getChildAt(1).performClick();
        Uri uri = shadowOf(main).getNextStartedActivity().getData();
        assertEquals("/classifyDetail", uri.getPath());
        assertEquals("饼干", uri.getQueryParameter("title"));
        assertEquals("饼干", uri.getQueryParameter("keyword"));
        assertEquals("3", uri.getQueryParameter("cid"));
    }

    /**
     * Scans every pager child for a list whose first group title is "零食", and fails the test if no
     * child has one.
     */
    private static RecyclerView findPageList(ClassifyFragment classify) {
        for (int i = 0; i < classify.rightPager.getChildCount(); i++) {
            RecyclerView list = classify.rightPager.getChildAt(i).findViewById(com.zenraria.store.R.id.frag_vp_classify_rv);
            if (list != null && list.getChildCount() > 0
                    && "零食".equals(((TextView) list.getChildAt(0).findViewById(com.zenraria.store.R.id.item_classify_tv)).getText().toString())) {
                return list;
            }
        }
        throw new AssertionError("no page for 美食");
    }

    @Test
    public void rankingTabOfACategoryAsksForIt() throws Exception {
        StoreMainActivity main = launch();
        main.mNavBar.selectTab(2, true);
        RankingFragment ranking = (RankingFragment) main.mFragments.get(2);
        ranking.mVp.setCurrentItem(2);
        idle();
        GoodGvFragment tab = (GoodGvFragment) ranking.mFragments.get(2);
        // Tab 2's fragment may have no adapter yet while the wait runs, so the condition checks
        // for null first.
        Wait.until(() -> tab.adapter != null && !tab.adapter.getData().isEmpty());
        for (Object g : tab.adapter.getData()) {
            // Every good on the tab must belong to the tab's category, meaning its fqcat equals
            // the tab type.
            assertEquals(ranking.mTabs.get(2).getType().toString(), ((GoodsBean) g).getFqcat());
        }
    }

    @Test
    public void mineShowsTheLoginPromptThenTheUser() throws Exception {
        StoreMainActivity main = launch();
        main.mNavBar.selectTab(3, true);
        idle();
        MineFragment mine = (MineFragment) main.mFragments.get(3);
        assertEquals(View.VISIBLE, mine.loginLayout.getVisibility());
        assertEquals(main.getString(R.string.dianjidenglu), mine.nameText.getText().toString());

        mine.findViewById(com.zenraria.store.R.id.frag_user_tv_login).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("com.zenraria.store.ui.user.login.view.LoginActivity", login.getComponent().getClassName());
        // signIn comes from ServerTest; the fragment must then show the server's user, named
        // "local".
        signIn();
        Wait.until(() -> "local".equals(mine.nameText.getText().toString()));
        // Pausing and resuming stands in for returning from the login screen, after which the
        // prompt must be gone and the balance must read 0.
        controller.pause().resume();  // back from the login screen
        assertEquals(View.GONE, mine.loginLayout.getVisibility());
        assertEquals("0", mine.coinsBalanceText.getText().toString());
    }

    @Test
    public void promoPopupFollowsItsTheme() throws Exception {
        StoreMainActivity main = launch();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        // The popup only shows after loading, so the test waits on the dialog itself.
        Wait.until(() -> home.themePopup.dialog.isShowing());
        assertEquals("新人专享", home.themePopup.titleView.getText().toString());
        home.themePopup.dialog.findViewById(com.zenraria.store.R.id.dialog_active_next).performClick();
        Intent subject = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), subject.getComponent().getClassName());
        // The subject id arrives as the "id" extra; the default of -1 would mean the extra is
        // missing.
        assertEquals(1, subject.getIntExtra("id", -1));
    }

    @Test
    public void clipboardTitleShowsTheSearchPopupOnResume() throws Exception {
        StoreMainActivity main = launch();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // A goods title is put on the clipboard before the pause and resume that are expected to
        // open the search popup.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "经典衬衫"));
        controller.pause().resume();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        Wait.until(() -> home.searchPopup.isShowing());
        GoodsBean first = (GoodsBean) home.searchPopup.mAdapter.getData().get(0);
        assertEquals("经典衬衫", first.getItemtitle());
        assertNotNull(first.getShopname());
        // The user id check shows the popup appears with nobody logged in.
        assertTrue(UserUtils.getId() <= 0);
    }

    @Test
    public void spanToggleWorksAfterACategoryPageComesBack() throws Exception {
        StoreMainActivity main = launch();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        // Visiting page 1 and then page 4 creates both fragments before the toggle is used on page
        // 4.
        for (int tab : new int[]{1, 4}) {
            home.mVp.setCurrentItem(tab, false);
            idle();
        }
        FeaturedGoodFragment digital = (FeaturedGoodFragment) home.mFragments.get(4);
        digital.filterView.findViewById(com.zenraria.store.R.id.view_fliter_iv_span).performClick();
        home.mVp.setCurrentItem(1, false);
        idle();
        FeaturedGoodFragment women = (FeaturedGoodFragment) home.mFragments.get(1);
        assertEquals(1, women.filterView.spanMode);  // the page that was away shows the new span
        View toggle = women.filterView.findViewById(com.zenraria.store.R.id.view_fliter_iv_span);
        // Each click flips the layout type, so starting from span 1 it reads 2, 1, 2.
        for (int span : new int[]{2, 1, 2}) {
            toggle.performClick();
            assertEquals(span, women.adapter.getLayoutType());
        }
    }

    @Test
    public void scanRelaunchedAfterThePermissionReachesTheRouter() {
        StoreMainActivity main = launch();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        // The scan menu item first starts an intent for a result, which is answered with an isAuth
        // extra.
        home.onMenuItemClick(home.toolbar.getMenu().findItem(com.zenraria.store.R.id.menu1));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // An isAuth true result must make the activity start a second intent for a result, with
        // request code 100.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("isAuth", true));
        ShadowActivity.IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, again.requestCode);
        // The link returned from that second intent must be started as the data of a new intent.
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, new Intent().putExtra("result", "red://user/help"));
        assertEquals("red://user/help", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        StoreMainActivity main = launch();
        main.mNavBar.selectTab(3, true);
        idle();
        ((MineFragment) main.mFragments.get(3)).findViewById(com.zenraria.store.R.id.frag_user_tv_us).performClick();
        Intent route = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager shows that the manifest maps the route to
        // AboutActivity.
        ResolveInfo target = main.getPackageManager().resolveActivity(route, 0);
        assertEquals(AboutActivity.class.getName(), target.activityInfo.name);
        // Setting AboutActivity as the intent's class lets Robolectric build that screen with the
        // route's data.
        AboutActivity about = screens.build(AboutActivity.class, route.setClass(main, AboutActivity.class)).setup().get();
        assertEquals("关于我们", about.mToolbar.getTitle().toString());
        assertEquals("v1.0", about.versionTv.getText().toString());
    }
}
