/*
 * Writes beans, lists and raw bytes through the DiskCacheLoader singleton and reads them back. The
 * reads are checked after the in-memory instance is dropped, after clear, under a key built from
 * list query parameters, and from two threads at once.
 */
package com.zenraria.common.diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenraria.common.base.Config;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.api.ItemListApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheLoaderTest {

    @Before
    public void setUp() {
        Config.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void beansAndListsSurviveReopeningAndClear() {
        GoodsBean bean = new GoodsBean();
        bean.itemid = 42;
        bean.itemtitle = "茶杯";
        DiskCacheLoader.getInstance().put("store_h42", bean);
        DiskCacheLoader.getInstance().put("store_g", Arrays.asList("a", "b"));

        // Nulling the static instance makes the next getInstance open the cache again, so the
        // reads below must come from stored data rather than a held object.
        DiskCacheLoader.mCache = null;  // a new process opens the cache anew
        assertEquals("茶杯", DiskCacheLoader.getInstance().getBean("store_h42", GoodsBean.class).itemtitle);
        assertEquals(Arrays.asList("a", "b"), DiskCacheLoader.getInstance().getList("store_g", String[].class));

        DiskCacheLoader.getInstance().clear();
        assertNull(DiskCacheLoader.getInstance().getString("store_g"));
        // After clear, getBean is expected to return a bean whose itemid is the default 0, not
        // null.
        assertEquals(0, DiskCacheLoader.getInstance().getBean("store_h42", GoodsBean.class).itemid);
    }

    @Test
    public void goodsListKeyWithQueryCharactersStores() {
        // The buildParams output becomes part of the key, so the key holds the characters of a
        // query string.
        String key = "store_e" + ItemListApi.create().setCid("3").setSort("0").setPriceMin("10").buildParams();
        GoodsBean bean = new GoodsBean();
        bean.itemid = 7;
        DiskCacheLoader.getInstance().put(key, Arrays.asList(bean));
        List<GoodsBean> read = DiskCacheLoader.getInstance().getList(key, GoodsBean[].class);
        assertEquals(1, read.size());
        assertEquals(7, read.get(0).itemid);
    }

    @Test
    public void twoThreadsUsingTheCacheAtOnceLoseNothing() throws Exception {
        // A one-slot array lets either thread's lambda record the last key whose read-back did not
        // match.
        final String[] misses = {null};
        Runnable work = () -> {
            String name = Thread.currentThread().getName();
            for (int i = 0; i < 100; i++) {
                // Keys carry the thread name "a" or "b", so the two threads never write the same
                // key; the stored bytes are read back with getString and compared with their text.
                DiskCacheLoader.getInstance().put("store_t" + name + i, (name + i).getBytes());
                if (!(name + i).equals(DiskCacheLoader.getInstance().getString("store_t" + name + i))) {
                    misses[0] = name + i;
                }
            }
        };
        Thread a = new Thread(work, "a");
        Thread b = new Thread(work, "b");
        a.start();
        b.start();
        a.join();
        b.join();
        assertNull(misses[0]);
    }
}
