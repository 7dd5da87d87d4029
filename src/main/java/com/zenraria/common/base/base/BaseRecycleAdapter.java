package com.zenraria.common.base.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Only forwards both constructors to BaseQuickAdapter. The data list is handed through unchanged.
 */
public abstract class BaseRecycleAdapter<TheT, TheK extends com.chad.library.adapter.base.BaseViewHolder> extends
        BaseQuickAdapter<TheT, TheK> {

    public BaseRecycleAdapter(int layoutResId, List<TheT> data) {
        super(layoutResId, data);
    }

    public BaseRecycleAdapter(List<TheT> data) {
        super(data);
    }

}
