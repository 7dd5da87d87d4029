/*
 * Fills mTabs and mFragments through the subclass, then wires them to the pager and the strip;
 * setIndicatorWidth runs last.
 */
package com.zenraria.common.base.tabactivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip over a pager, one fragment per tab. initTabs runs before initFragment.
 */
public abstract class TabActivity extends BaseActivity {

    public List<TabTitle> mTabs = new ArrayList<>();
    public List<Fragment> mFragments = new ArrayList<>();
    public TabLayout mTab;
    public ViewPager mVp;

    public abstract void initTabs();

    public abstract void initFragment();

    /**
     * Does nothing here; a subclass can override it to adjust the strip once its tabs exist.
     */
    public void setIndicatorWidth() {
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_tab;
    }

    @Override
    public void initView() {
        mTab = findViewById(R.id.tabLayout);
        mVp = findViewById(R.id.viewPager);
        // Both lists must line up index for index: page i is titled by tab i.
        initTabs();
        initFragment();
        mVp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), mFragments, mTabs));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so mTabs supplies
        // the text.
        mTab.setupWithViewPager(mVp);
        setIndicatorWidth();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
