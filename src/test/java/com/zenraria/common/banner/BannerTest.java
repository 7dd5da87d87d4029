/*
 * Builds a Banner from its layout inside a Robolectric activity and feeds it three pictures. It
 * then checks the looping page list, the dot row, the jump back from the end copy, the position a
 * click reports, appending data, and the timer being dropped on destroy.
 */
package com.zenraria.common.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.zenraria.common.R;
import com.zenraria.common.base.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void dotsLoopingAndClicks() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        Config.init(activity.getApplication());
        View root = LayoutInflater.from(activity).inflate(R.layout.view_banner, null);
        activity.setContentView(root);
        Banner banner = Banner.create(root);
        final List<Integer> clicks = new ArrayList<>();
        banner.setOnPositionClickListener((view, position) -> clicks.add(position));
        List<BannerBean> beans = new ArrayList<>();
        for (String image : new String[]{"a", "b", "c"}) {
            BannerBean bean = new BannerBean();
            bean.image = image;
            beans.add(bean);
        }
        banner.setNewData(beans);

        int dots = 0;
        // Only visible children are counted, since the dot row may hold spare hidden dots; three
        // items must leave exactly three showing.
        for (int i = 0; i < banner.mIndications.getChildCount(); i++) {
            dots += banner.mIndications.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, dots);
        // With [a,b,c] the pages are [c,a,b,c,a], so the first real picture sits at index 1 rather
        // than 0.
        assertEquals(1, banner.mVp.getCurrentItem());

        banner.mVp.setCurrentItem(4);  // past the last, onto the copy of the first
        // The swap back from the copy is posted, so the main looper must run for a while before
        // index 1 is current again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, banner.mVp.getCurrentItem());

        View page = null;
        for (int i = 0; i < banner.mVp.getChildCount(); i++) {
            // Pager children are not in page order, so the page for index 1 is found by its
            // R.id.tag value.
            if ((int) banner.mVp.getChildAt(i).getTag(R.id.tag) == 1) page = banner.mVp.getChildAt(i);
        }
        page.performClick();
        assertEquals(1, (int) clicks.get(0));
        // The listener receives the wrapped index 1, and getItem(1) maps it back to "a".
        assertEquals("a", banner.getItem(clicks.get(0)).image);

        BannerBean d = new BannerBean();
        d.image = "d";
        banner.addData(java.util.Collections.singletonList(d));  // [d,a,b,c,d,a]
        assertEquals(6, banner.mData.size());
        assertEquals("d", banner.getItem(0).image);
        assertEquals("a", banner.getItem(5).image);

        assertNotNull(banner.mTimer);
        controller.pause().stop().destroy();
        assertNull(banner.mTimer);
    }
}
