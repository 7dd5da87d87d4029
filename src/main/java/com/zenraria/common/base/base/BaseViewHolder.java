/*
 * Holder base for RecyclerView whose subclasses fill their item views from one bean in
 * bindViewHolder.
 */
package com.zenraria.common.base.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder基类
 */

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindViewHolder(T bean);

}
