package com.zenraria.red;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenraria.store.ui.home.StoreMainActivity;
import com.zenraria.store.ui.home.main.view.MainFragment;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.testing.Wait;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.StoreServer;

/**
 * The README's start: the stand-in server, then the app from its manifest (Application, then the
 * launcher), and what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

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
        StoreMainActivity main = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        MainFragment home = (MainFragment) main.mFragments.get(0);
        FeaturedFragment featured = (FeaturedFragment) home.mFragments.get(0);
        Wait.until(() -> featured.mContentView.getVisibility() == View.VISIBLE || featured.mErrorView != null);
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
        print(featured.mRootView, "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
