/*
 * Shows four fixed coupon-value tabs, each backed by a two-column GoodGvFragment filtered by
 * coupon amount. initTabs stores each range as a "min,max" string in the tab type. initFragment
 * splits that string into "coupon_min" and "coupon_max" and always uses sort "0". Fixed tab mode
 * keeps all four tabs on screen together.
 */
package com.zenraria.store.ui.store.large_coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.utils.TabLayoutUtils;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;

/**
 * 大券
 */

public class LargeCouponActivity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        for (int i = 0; i < mTabs.size(); i++) {

            // "500,1000" splits into ["500", "1000"]. Both parts are passed on as strings without
            // parsing.
            String[] valueArr = mTabs.get(i).getType().toString().split(",");

            GoodGvFragment fragment = new GoodGvFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("span",2);
            bundle.putString("sort","0");
            bundle.putString("coupon_min", valueArr[0]);
            bundle.putString("coupon_max", valueArr[1]);

            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @Override
    public void initTabs() {
        // The ranges are not contiguous: 300 to 500 has no tab.
        mTabs.add(new TabTitle("券100", "100,200"));
        mTabs.add(new TabTitle("券200", "200,300"));
        mTabs.add(new TabTitle("券500", "500,1000"));
        // Splits into coupon_min "1000" and coupon_max "-1", and the fragment receives both
        // strings unchanged.
        mTabs.add(new TabTitle("券1000", "1000,-1"));
    }

    @Override
    public void setIndicatorWidth() {
        TabLayoutUtils.setIndicatorWidth(mTab, 10);
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();
        setTitle(R.string.daequan);

        mTab.setTabMode(TabLayout.MODE_FIXED);

        TabLayoutUtils.setIndicatorWidth(mTab, 10);
    }
}
