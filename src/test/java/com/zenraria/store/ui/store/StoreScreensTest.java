/*
 * Robolectric tests for the store's goods lists: category and keyword lists opened by URI,
 * sorting, filtering, the span toggle, the cached first page, zone tabs, default grid span,
 * activities and subjects, search history and search paging. Helpers open a screen from an intent,
 * take the BaseQuickAdapter behind a RecyclerView id and cast rows to GoodsBean. Most checks wait
 * for the server's reply before asserting, and idle the main looper before tapping rows so they
 * are laid out. Tests that stop the server start it again at the end, because the cached-page and
 * error-view checks need it down only for their own steps.
 */
package com.zenraria.store.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.active.ActiveActivity;
import com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailFragment;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.store.ui.store.featured.view.GoodGvAdapter;
import com.zenraria.store.ui.store.good_detail.GoodDetailActivity;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;
import com.zenraria.store.ui.store.jiujiu.JiuJiuActivity;
import com.zenraria.store.ui.store.large_coupon.LargeCouponActivity;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.ui.store.search_result.view.SearchResultActivity;
import com.zenraria.store.ui.store.subject.view.SubjectActivity;
import com.zenraria.store.view.FliterView;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Goods lists, category detail, zones, activities, subjects and search against the stand-in server.
 */
public class StoreScreensTest extends ServerTest {

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return screens.build(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Throws ClassCastException if the view is not a RecyclerView or its adapter is not a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> listOf(Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static GoodsBean goods(BaseQuickAdapter<?, ?> adapter, int i) {
        return (GoodsBean) adapter.getData().get(i);
    }

    /**
     * open() later sets the component, so the URI only carries the query parameters the screen
     * reads, such as title, keyword and cid.
     */
    private static Intent route(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    @Test
    public void keywordListShowsMatchesAndOpensTheDetail() throws Exception {
        ClassifyDetailActivity a = open(ClassifyDetailActivity.class, route("red://store/classifyDetail?title=衬衫&keyword=衬衫&cid=1"));
        BaseQuickAdapter<?, ?> adapter = listOf(a, R.id.recyclerView);
        Wait.until(() -> !adapter.getData().isEmpty());
        for (int i = 0; i < adapter.getData().size(); i++) {
            assertTrue(goods(adapter, i).getItemtitle().contains("衬衫"));
        }
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        ((ClassifyDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.act_classify_detail_fl)).onLoadMoreRequested();
        Wait.until(refresh::isEnabled);  // pull-to-refresh comes back with the next page

        FliterView filter = a.findViewById(R.id.fliterView);
        // Picks the second sort option, reopens the popup from the third filter tab and picks the
        // same option again. sortIndex stays 1 after the repeat pick.
        filter.filterPopup.filterGroup.check(R.id.popup_fliter_rb2);
        a.findViewById(R.id.view_fliter_ll_3).performClick();
        filter.filterPopup.filterGroup.check(R.id.popup_fliter_rb2);  // the same pick again
        assertEquals(1, filter.sortIndex);
        // Lays out the rows so getChildAt(0) exists to be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row maps to the first data item, whose id travels as the long extra "itemid".
        assertEquals(goods(adapter, 0).getItemid(), detail.getLongExtra("itemid", 0));
    }

    /**
     * cid=1 returns only goods whose fqcat is "1". The same URI is opened again with the server
     * stopped, so the second screen can only fill from the first page cached by the earlier visit.
     */
    @Test
    public void categoryListSortsSwitchesSpanAndCachesItsFirstPage() throws Exception {
        String uri = "red://store/classifyDetail?title=女装&cid=1";
        Activity a = open(ClassifyDetailActivity.class, route(uri));
        GoodGvAdapter adapter = (GoodGvAdapter) listOf(a, R.id.recyclerView);
        Wait.until(() -> !adapter.getData().isEmpty());
        for (int i = 0; i < adapter.getData().size(); i++) assertEquals("1", goods(adapter, i).getFqcat());

        a.findViewById(R.id.view_fliter_ll_2).performClick();  // sales
        // Waiting for both size and order avoids passing on the unsorted page that is still shown
        // while the sales-sorted reply arrives.
        Wait.until(() -> adapter.getData().size() == 10 && isSortedBySales(adapter));

        int span = adapter.getLayoutType();
        a.findViewById(R.id.view_fliter_iv_span).performClick();
        assertNotEquals(span, adapter.getLayoutType());

        server.stop();
        Activity again = open(ClassifyDetailActivity.class, route(uri));
        GoodGvAdapter cached = (GoodGvAdapter) listOf(again, R.id.recyclerView);
        Wait.until(() -> !cached.getData().isEmpty());
        assertEquals("1", goods(cached, 0).getFqcat());
        server.start();
    }

    /**
     * True when sales never increase down the list, so 30, 30, 12 passes and 12, 30 fails. Empty
     * and single-item lists count as sorted; a non-numeric sales string throws
     * NumberFormatException.
     */
    private static boolean isSortedBySales(BaseQuickAdapter<?, ?> adapter) {
        for (int i = 1; i < adapter.getData().size(); i++) {
            if (Integer.parseInt(goods(adapter, i - 1).getItemsale()) < Integer.parseInt(goods(adapter, i).getItemsale())) return false;
        }
        return true;
    }

    @Test
    public void zoneTabsAskForTheirCategoryAndPriceRange() throws Exception {
        GoodActivity more = open(GoodActivity.class, new Intent().putExtra("title", "今日热销").putExtra("sort", "9"));
        // Switching tabs and idling makes the pager create the third fragment, which only then
        // starts its request. Its goods must all be in category "2".
        more.mVp.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        GoodGvFragment men = (GoodGvFragment) more.mFragments.get(2);
        Wait.until(() -> men.adapter != null && !men.adapter.getData().isEmpty());
        for (Object g : men.adapter.getData()) assertEquals("2", ((GoodsBean) g).getFqcat());

        JiuJiuActivity zone = open(JiuJiuActivity.class, new Intent());
        zone.mVp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        GoodGvFragment second = (GoodGvFragment) zone.mFragments.get(1);
        Wait.until(() -> second.adapter != null && !second.adapter.getData().isEmpty());
        for (Object g : second.adapter.getData()) {
            double price = ((GoodsBean) g).getItemendprice();
            // The second zone tab keeps final prices within a half-open range, so 10 is accepted
            // and 20 is not.
            assertTrue(price >= 10 && price < 20);
        }

        LargeCouponActivity large = open(LargeCouponActivity.class, new Intent());
        // Only the third fragment's arguments are checked; they carry the coupon bounds as
        // strings.
        assertEquals("500", large.mFragments.get(2).getArguments().getString("coupon_min"));  // 券500
        assertEquals("1000", large.mFragments.get(2).getArguments().getString("coupon_max"));
    }

    @Test
    public void gridsMadeWithoutArgumentsShowTwoColumns() {
        FragmentActivity host = screens.build(FragmentActivity.class).setup().get();
        FeaturedFragment featured = new FeaturedFragment();
        GoodGvFragment grid = new GoodGvFragment();
        // commitNow attaches both fragments synchronously, so their adapters exist when read.
        // Without arguments, each fragment falls back to two columns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, featured).add(android.R.id.content, grid).commitNow();
        assertEquals(2, featured.adapter.getLayoutType());
        assertEquals(2, grid.adapter.getLayoutType());
    }

    @Test
    public void activitiesAndSubjectsShowTheServersDataAndFollowTaps() throws Exception {
        ActiveActivity active = open(ActiveActivity.class, new Intent());
        BaseQuickAdapter<?, ?> themes = listOf(active, R.id.recyclerView);
        // The activity list holds three themes, and tapping the first opens a subject screen with
        // that theme's intent.
        Wait.until(() -> themes.getData().size() == 3);
        assertEquals("新人专享", ((ThemeBean) themes.getData().get(0)).name);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) active.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent subjectIntent = shadowOf(active).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), subjectIntent.getComponent().getClassName());

        SubjectActivity subject = open(SubjectActivity.class, subjectIntent);
        Wait.until(() -> subject.adapter.getData().size() == 8);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) subject.findViewById(R.id.act_subject_gv)).getChildAt(0).performClick();
        assertEquals(GoodDetailActivity.class.getName(), shadowOf(subject).getNextStartedActivity().getComponent().getClassName());

        server.stop();
        SubjectActivity other = open(SubjectActivity.class, new Intent().putExtra("id", 2));
        Wait.until(() -> other.mErrorView != null);
        // Opened with id 2 while the server is down, the subject shows only its error view and
        // none of the goods loaded for the first subject.
        assertTrue(other.adapter.getData().isEmpty());  // not the first subject's goods
        server.start();
    }

    @Test
    public void searchSavesHistoryRefusesEmptyAndClears() throws Exception {
        SearchInputActivity input = open(SearchInputActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // Searching with an empty box only shows the hint toast, and the "store_g" history stays
        // empty.
        shadowOf(input).clickMenuItem(R.id.menu1);
        assertEquals(input.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(DiskCacheLoader.getInstance().getList("store_g", String[].class).isEmpty());

        searchFor(input, "坚果");
        searchFor(input, "茶叶");
        List<String> history = DiskCacheLoader.getInstance().getList("store_g", String[].class);
        // History keeps the newest keyword first: after searching for the two keywords in order,
        // the second one sits at index 0.
        assertEquals("茶叶", history.get(0));
        assertEquals("坚果", history.get(1));
        assertEquals("茶叶", shadowOf(input).getNextStartedActivity().getStringExtra("keyword"));

        // The delete button clears both the stored history and the list on screen.
        input.findViewById(R.id.act_search_input_ib_delete).performClick();
        assertTrue(DiskCacheLoader.getInstance().getList("store_g", String[].class).isEmpty());
        assertTrue(listOf(input, R.id.act_search_input_rv_history).getData().isEmpty());
    }

    private static void searchFor(SearchInputActivity input, String keyword) {
        // The search bar is the toolbar's last child; typing into its text field and tapping menu1
        // submits the keyword.
        View bar = input.mToolbar.getChildAt(input.mToolbar.getChildCount() - 1);
        ((android.widget.EditText) bar.findViewById(R.id.view_search_et)).setText(keyword);
        shadowOf(input).clickMenuItem(R.id.menu1);
    }

    @Test
    public void searchResultsLoadMoreWithTheServersCursors() throws Exception {
        SearchResultActivity results = open(SearchResultActivity.class, new Intent().putExtra("keyword", "两件装"));
        BaseQuickAdapter<?, ?> adapter = listOf(results, R.id.recyclerView);
        // The first page holds ten goods. Scrolling to the footer asks for the second page, which
        // must bring ten new items, all matching the keyword.
        Wait.until(() -> adapter.getData().size() == 10);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        list.scrollToPosition(adapter.getItemCount() - 1);  // the load-more footer shows
        shadowOf(Looper.getMainLooper()).idle();
        Wait.until(() -> adapter.getData().size() == 20);
        assertNotEquals(goods(adapter, 0).getItemid(), goods(adapter, 10).getItemid());
        for (int i = 0; i < 20; i++) assertTrue(goods(adapter, i).getItemtitle().contains("两件装"));
        assertEquals(View.VISIBLE, results.findViewById(R.id.fliterView).getVisibility());

        // searchSuccess is called directly with a null list; the adapter keeps its twenty items.
        results.searchSuccess(null, 3, 3);  // a next page without its goods: the footer offers a retry
        assertEquals(20, adapter.getData().size());
        server.stop();
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(list.getChildCount() - 1).performClick();  // the retry fails too
        // The failed retry ends the load-more, which turns pull-to-refresh back on.
        Wait.until(results.refreshLayout::isEnabled);
        server.start();
    }
}
