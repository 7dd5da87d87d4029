/*
 * Supplies one full-size ImageView per entry of the list Banner passes in, loads each image with
 * Glide and reports clicks by page position. Because it holds Banner's padded list, getCount
 * includes the two copies, and the copy pages report their own indices 0 and size - 1 rather than
 * the real item's index.
 */
package com.zenraria.common.banner;

import android.support.v4.view.PagerAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenraria.common.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    public List<BannerBean> mData;
    public Context mContext;
    public OnPositionClickListener onPositionClickListener;

    public BannerAdapter(Context context, List<BannerBean> datas) {
        this.mContext = context;
        this.mData = datas;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView btn = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btn.setLayoutParams(params);
        btn.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext).load(mData.get(position).image).into(btn);
        // The position is stored on the view and read back on click, so the listener gets the
        // padded index the page was built for.
        btn.setTag(R.id.tag, position);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag(R.id.tag);
                if (onPositionClickListener != null)
                    onPositionClickListener.onPositionClick(view, pos);
            }
        });
        container.addView(btn);
        return btn;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    //使notifyDataChanged 生效
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // changed items are redrawn even when the count stays the same.
        return POSITION_NONE;
    }

    public void setOnPositionClickListener(OnPositionClickListener listener) {
        this.onPositionClickListener = listener;
    }

    public interface OnPositionClickListener {
        void onPositionClick(View view, int position);
    }
}
