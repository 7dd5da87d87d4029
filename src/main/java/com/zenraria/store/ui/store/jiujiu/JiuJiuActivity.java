/*
 * Shows four fixed price-band tabs, each backed by a two-column GoodGvFragment filtered by price.
 * initTabs stores each band as a "min,max" string in the tab type. initFragment splits that string
 * and passes both ends as "price_min" and "price_max", always with sort "0". The tab strip uses
 * fixed mode, so the four tabs share the width instead of scrolling.
 */
package com.zenraria.store.ui.store.jiujiu;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.utils.TabLayoutUtils;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;

/**
 * 九块九
 */

public class JiuJiuActivity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        for (int i = 0; i < mTabs.size(); i++) {

            // "10,20" splits into ["10", "20"]. A type without a comma would make valueArr[1]
            // throw ArrayIndexOutOfBoundsException.
            String[] valueArr = mTabs.get(i).getType().toString().split(",");

            GoodGvFragment fragment = new GoodGvFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("span",2);
            bundle.putString("sort","0");
            bundle.putString("price_min", valueArr[0]);
            bundle.putString("price_max", valueArr[1]);

            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @Override
    public void initTabs() {
        // Adjacent bands share an endpoint, for example 10 ends the first band and starts the
        // second.
        mTabs.add(new TabTitle("9块9", "0,10"));
        mTabs.add(new TabTitle("19块9", "10,20"));
        mTabs.add(new TabTitle("29块9", "20,30"));
        mTabs.add(new TabTitle("39块9", "30,40"));
    }

    @Override
    public void setIndicatorWidth() {
        // Overrides the base indicator sizing and passes 10 to TabLayoutUtils as is.
        TabLayoutUtils.setIndicatorWidth(mTab, 10);
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();
        setTitle(R.string.jiukuaijiu);

        mTab.setTabMode(TabLayout.MODE_FIXED);
    }
}
