package com.zenraria.red;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.home.main.view.MainFragment;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.testing.Screens;
import com.zenraria.testing.Wait;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StoreServer;

/**
 * The README's start: the stand-in server, then the app from its manifest (Application, then the
 * launcher), and what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Rule
    public final Screens screens = new Screens();

    private static StoreServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StoreServer.fromProject();
        System.setProperty("store.api", server.start());
        System.out.println("stand-in server at " + System.getProperty("store.api"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        StoreMainActivity main = screens.build(StoreMainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        FeaturedFragment featured = (FeaturedFragment) home.mFragments.get(0);
        // Either recommended goods or the error view ends the wait, so a failed load does not hang
        // the run.
        Wait.until(() -> featured.adapter.getData().size() > 0 || featured.mErrorView != null);
        System.out.println("== main screen ==");
        StringBuilder tabs = new StringBuilder("bottom tabs:");
        ViewGroup bar = main.mNavBar.mBar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.append(' ').append(((TextView) bar.getChildAt(i).findViewById(com.zenraria.common.R.id.item_nav_tv)).getText());
        }
        System.out.println(tabs);
        StringBuilder top = new StringBuilder("home tabs:");
        for (int i = 0; i < home.mTab.getTabCount(); i++) top.append(' ').append(home.mTab.getTabAt(i).getText());
        System.out.println(top);
        // Two is subtracted for the looping copies kept at each end, as in [c,a,b,c,a] for three
        // pictures.
        System.out.println("banner: " + (featured.banner.mData.size() - 2) + " pictures");
        StringBuilder grid = new StringBuilder("theme grid:");
        for (Object theme : featured.themeAdapter.getData()) grid.append(" ").append(((ThemeBean) theme).name);
        System.out.println(grid);
        System.out.println(featured.hotDesc.getText() + ":");
        // subList(0, 5) needs at least five hot items in the server's data.
        for (Object item : featured.likeAdapter.getData().subList(0, 5)) line((GoodsBean) item);
        System.out.println("  ...");
        System.out.println("recommended:");
        for (Object item : featured.adapter.getData()) line((GoodsBean) item);
    }

    private static void line(GoodsBean goods) {
        // Prints each good's title, final price and coupon amount on one indented line.
        System.out.println("  " + goods.getItemtitle() + "  ￥" + goods.getItemendprice() + " (" + goods.getCouponmoney() + "元券)");
    }
}
