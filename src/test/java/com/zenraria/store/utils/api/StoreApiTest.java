/*
 * Drives the app's ItemListApi, ThemeApi, Config and LoginApi code against the server that
 * ServerTest starts for each test. Replies run on the main looper, which Wait.until drives until
 * the expected state shows up. Item-list replies are gathered in a shared list, one page per
 * reply. An error reply fails the test by throwing from the listener.
 */
package com.zenraria.store.utils.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.zenraria.common.base.Config;
import com.zenraria.common.base.ValueBean;
import com.zenraria.common.constants.HttpConstants;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's own request code against the stand-in server.
 */
public class StoreApiTest extends ServerTest {

    /**
     * Holds one entry per onLoaded call, in the order the replies arrive, so index 0 need not be
     * the page-1 request. The paging check only compares the two pages, so that order does not
     * matter.
     */
    private final List<List<GoodsBean>> pages = new ArrayList<>();

    private ItemListApi.ItemListListener collect = new ItemListApi.ItemListListener() {
        @Override
        public void onLoaded(String requestKey, List<GoodsBean> goodsBeans, Object next) {
            pages.add(goodsBeans);
        }

        @Override
        public void onError(String requestKey, int code, String msg) {
            throw new AssertionError(msg);
        }
    };

    @Test
    public void itemListFiltersByCategoryAndPriceAndPages() throws Exception {
        // Both requests ask for cid 3, price from 10 up to but not including 200, and three items.
        // They differ only in the page number, so their first items must differ.
        ItemListApi.create().setCid("3").setPriceMin("10").setPriceMax("200").setPageSize(3).setCurrPage(1).load("a", collect);
        ItemListApi.create().setCid("3").setPriceMin("10").setPriceMax("200").setPageSize(3).setCurrPage(2).load("b", collect);
        Wait.until(() -> pages.size() == 2);
        for (List<GoodsBean> page : pages) {
            assertEquals(3, page.size());
            for (GoodsBean g : page) {
                assertEquals("3", g.getFqcat());
                assertTrue(g.getItemendprice() >= 10 && g.getItemendprice() < 200);
            }
        }
        assertNotEquals(pages.get(0).get(0).getItemid(), pages.get(1).get(0).getItemid());
    }

    @Test
    public void themesOfOneLocation() throws Exception {
        final List<ThemeBean> got = new ArrayList<>();
        // Asks for a single location name, so exactly one theme must come back for it.
        ThemeApi.create().loadBanners("商城弹窗", new ThemeApi.ThemeListener() {
            @Override
            public void onError(String msg) {
                throw new AssertionError(msg);
            }

            @Override
            public void onLoaded(List<ThemeBean> themes) {
                got.addAll(themes);
            }
        });
        Wait.until(() -> !got.isEmpty());
        assertEquals(1, got.size());
        assertEquals("新人专享", got.get(0).name);
        assertEquals(2, got.get(0).type);
    }

    @Test
    public void configIsStoredAndFallsBack() throws Exception {
        // Before initConfig, ValueBean falls back to the HttpConstants default. Wait.until detects
        // the server's value by its differing from that default.
        assertEquals(HttpConstants.SPLASH_IMAGE, ValueBean.create().splash_image);
        Config.initConfig();
        Wait.until(() -> !HttpConstants.SPLASH_IMAGE.equals(ValueBean.create().splash_image));
        assertEquals("https://img.alicdn.com/imgextra/splash.jpg", ValueBean.create().splash_image);
    }

    @Test
    public void loginSignsInThroughTheStandInThenRegisters() throws Exception {
        // A fresh server hands out ids from 1001, so the first sign-in is user 1001. Both the
        // sign-in library's own state and UserUtils must report it.
        assertFalse(UserUtils.isLogin());
        signIn();
        assertTrue(com.alibaba.baichuan.trade.biz.login.AlibcLogin.getInstance().isLogin());
        assertEquals(1001, UserUtils.getId());
    }
}
