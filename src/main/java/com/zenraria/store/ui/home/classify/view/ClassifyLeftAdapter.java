/*
 * Renders the left-hand category names as a vertical list and highlights one row, the one whose
 * layout position equals selectedPosition, in red on white while the rest are gray on gray.
 */
package com.zenraria.store.ui.home.classify.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.List;

public class ClassifyLeftAdapter extends BaseRecycleAdapter<ClassifyBean, BaseViewHolder>
{

    /**
     * Starts at 0, so the first row is highlighted before any selection; the setter does not
     * refresh rows, so callers must notify the adapter afterwards.
     */
    public int selectedPosition;

    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    public void setSelectedPosition(int position)
    {
        this.selectedPosition = position;
    }

    public ClassifyLeftAdapter(List<ClassifyBean> classifies)
    {
        super(R.layout.item_text_large, classifies);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifyBean item)
    {
        bindItem(helper, item);
    }

    /**
     * 显示左侧数据
     */
    public void bindItem(BaseViewHolder helper, ClassifyBean classify)
    {
        helper.setText(R.id.item_large_tv, classify.getName());
        // Compared with the layout position at bind time, so the highlight only moves when rows
        // are re-bound.
        if (selectedPosition == helper.getLayoutPosition())
        {
            helper.setTextColor(R.id.item_large_tv, Res.getColor(R.color.main_red));
            helper.setBackgroundColor(R.id.item_large_tv, Res.getColor(R.color.white));
        }
        else
        {
            helper.setTextColor(R.id.item_large_tv, Res.getColor(R.color.font_gray));
            helper.setBackgroundColor(R.id.item_large_tv, Res.getColor(R.color.main_gray));
        }
    }
}
