package com.zenraria.common.base.base;

import a.b.g.a.d_2;
import a.b.g.a.i;
import a.b.g.a.p;

import java.util.List;

public class BaseVpAdapter extends p {

    public List<d_2> mFragments;

    /**
     * This constructor leaves mFragments null. It must be set before getItem or getCount is
     * called.
     */
    public BaseVpAdapter(i fm) {
        super(fm);
    }

    public BaseVpAdapter(i fm, List<d_2> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public d_2 getItem(int position) {
        // position indexes mFragments directly, so it must be below getCount().
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
