/*
 * The fragment form of TabActivity: the subclass fills mTabs and mFragments during initView.
 * NavActivity calls onTabHomeClick when this page's bottom tab is tapped again.
 */
package com.zenraria.common.base.tabactivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip over a pager of child fragments; the subclass's layout holds tabLayout and viewPager.
 * initTabs runs before initFragment.
 */
public abstract class TabFragment extends BaseFragment implements View.OnClickListener {

    public List<TabTitle> mTabs = new ArrayList<>();
    public List<Fragment> mFragments = new ArrayList<>();
    public TabLayout mTab;
    public ViewPager mVp;

    public abstract void initTabs();

    public abstract void initFragment();

    @Override
    public void initView() {
        mTab = findViewById(R.id.tabLayout);
        mVp = findViewById(R.id.viewPager);
        initTabs();
        initFragment();
        // The child fragment manager makes the pages belong to this fragment, not to the activity.
        mVp.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments, mTabs));
        mTab.setupWithViewPager(mVp);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * The bottom tab of this page was tapped again: back to the first page.
     */
    public void onTabHomeClick() {
        // Needs initView to have run, since mVp is set there.
        mVp.setCurrentItem(0);
    }
}
