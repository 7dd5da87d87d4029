/*
 * Generic base over BaseQuickAdapter that only forwards its two constructors; T is the item type
 * and K the holder type.
 */
package com.zenraria.common.base.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseRecycleAdapter<T, K extends com.chad.library.adapter.base.BaseViewHolder> extends
        BaseQuickAdapter<T, K> {

    public BaseRecycleAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseRecycleAdapter(List<T> data) {
        super(data);
    }

}
