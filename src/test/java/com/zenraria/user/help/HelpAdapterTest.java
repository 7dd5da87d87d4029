package com.zenraria.user.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenraria.user.R;
import com.zenraria.user.help.model.HelplBean;
import com.zenraria.user.help.view.HelpAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-commit adapter on the list adapter stand-in: rows, clicks and load-more.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAdapterTest {

    @Test
    public void rowsBindClicksReportAndLoadMoreEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        List<HelplBean> items = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            HelplBean bean = new HelplBean();
            bean.id = i;
            bean.title = "帮助" + i;
            items.add(bean);
        }
        HelpAdapter adapter = new HelpAdapter(items);
        final List<Integer> clicks = new ArrayList<>();
        final int[] loads = {0};
        adapter.setOnItemClickListener((a, view, position) -> clicks.add(position));
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> loads[0]++, list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();

        TextView second = list.getChildAt(1).findViewById(R.id.item_help_tv);
        assertEquals("帮助2", second.getText().toString());
        list.getChildAt(2).performClick();
        assertEquals(2, (int) clicks.get(0));
        assertEquals(1, loads[0]);

        adapter.loadMoreEnd();
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        adapter.notifyDataSetChanged();
        list.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads[0]);
    }
}
