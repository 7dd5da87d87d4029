/*
 * Pager adapter backed by a list of fragments from the caller, which it uses directly for both the
 * page count and each page.
 */
package com.zenraria.common.base.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseVpAdapter extends FragmentPagerAdapter {

    public List<Fragment> mFragments;

    /**
     * Leaves mFragments null, so it must be assigned before the pager asks for getCount.
     */
    public BaseVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseVpAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
