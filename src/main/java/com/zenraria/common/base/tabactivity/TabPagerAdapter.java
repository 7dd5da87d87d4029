/*
 * Feeds the pages to the base adapter and takes each page's title from the tab at the same index.
 */
package com.zenraria.common.base.tabactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zenraria.common.base.base.BaseVpAdapter;

import java.util.List;

/**
 * The pages of a tab strip, titled from its tabs.
 */
class TabPagerAdapter extends BaseVpAdapter {

    private final List<TabTitle> tabs;

    TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabTitle> tabs) {
        super(fm, fragments);
        this.tabs = tabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tabs list shorter than the fragments list throws IndexOutOfBoundsException here.
        return tabs.get(position).getTitle();
    }
}
