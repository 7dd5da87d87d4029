/*
 * Builds a tabbed screen of two-column product grids: an "all" tab plus one tab for each category
 * returned by StoreRouter.getClassifyList(). initTabs fills mTabs first. initFragment then walks
 * mTabs in the same order and creates one GoodGvFragment per tab, so tab and fragment indexes
 * match. Each fragment receives its tab's type as "cid" and the fixed "nav" value "2".
 */
package com.zenraria.store.ui.store.hot_order;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.constants.Res;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

/**
 * 爆款单
 */

public class HotActivity extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        // Reads mTabs, so it only yields fragments once initTabs has filled the list, and
        // mFragments is appended in tab order.
        for (int i = 0; i < mTabs.size(); i++) {
            GoodGvFragment fragment = new GoodGvFragment();

            Bundle bundle = new Bundle();
            // The tab type is the Integer set in initTabs, so the "all" tab sends cid "0" and a
            // category whose cid is 15 sends "15".
            bundle.putString("cid",mTabs.get(i).getType().toString());
            bundle.putString("nav","2");
            bundle.putInt("span",2);

            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @Override
    public void initTabs() {
        List<ClassifyBean> list = StoreRouter.getClassifyList();
        // The "all" tab always sits at index 0 with type 0, ahead of every category tab.
        mTabs.add(new TabTitle(Res.getStr(R.string.quanbu), 0));
        for (int i = 0; i < list.size(); i++) {
            // The category's cid becomes the tab type, and initFragment later turns it back into
            // the "cid" string.
            mTabs.add(new TabTitle(list.get(i).getName(), Integer.valueOf(list.get(i).getCid())));
        }
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();
        setTitle(R.string.baokuandan);
    }
}
