/*
 * Renders one page's second-level groups as a vertical list, each row showing the group name above
 * a three-column grid of its third-level items with images. Tapping a grid item reports the click,
 * with the names of all three levels, to a store endpoint and then opens the category detail
 * route, using the item's name as both title and keyword. The top-level id and name are not in the
 * row data, so the owning page sets cid and categoryName before use.
 */
package com.zenraria.store.ui.home.classify.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.BaseRecycleAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyRightAdapter extends BaseRecycleAdapter<ClassifyBean.ClassifyBean2, BaseViewHolder>
{

    /**
     * Defaults are -1 and an empty name until setCid and setCategoryName run; both are read only
     * when a grid item is tapped, so the values set at that moment are the ones used.
     */
    public int    cid          = -1;
    public String categoryName = "";

    public ClassifyRightAdapter(List<ClassifyBean.ClassifyBean2> beans)
    {
        super(R.layout.item_classify_vp, beans);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(BaseViewHolder helper, ClassifyBean.ClassifyBean2 item)
    {
        bindClassify(helper, item);
    }

    /**
     * 显示右侧查询的数据
     */
    public void bindClassify(BaseViewHolder helper, ClassifyBean.ClassifyBean2 classify)
    {
        helper.setText(R.id.item_classify_tv, classify.getName());
        RecyclerView gridView = helper.getView(R.id.item_classify_rv);
        // Each bind makes a fresh grid adapter and listener for the row, so a recycled row view
        // never keeps the previous group's items.
        ClassifyGridAdapter adapter = new ClassifyGridAdapter(classify.getData());
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The listener's own adapter argument is cast back to read the tapped item, while
                // classify is the group captured at bind time.
                ClassifyBean.ClassifyBean2.ClassifyBean3 classifyBean3 = ((ClassifyGridAdapter) adapter).getData().get(position);
                Map<String, String> params = new HashMap<>();
                params.put("title", classifyBean3.getName());
                params.put("keyword", classifyBean3.getName());
                params.put("cid", cid + "");
                recordClassify(cid, categoryName, classify.getName(), classifyBean3.getName(), classifyBean3.getImage());
                // The report is sent before navigating, and nothing waits on it; mContext is cast
                // to Activity, so the list must sit in an Activity context.
                IntentUitls.start((Activity) mContext, "red://store/classifyDetail", params);
            }
        });
    }

    public static class ClassifyGridAdapter extends BaseRecycleAdapter<ClassifyBean.ClassifyBean2.ClassifyBean3, BaseViewHolder>
    {

        public ClassifyGridAdapter(List<ClassifyBean.ClassifyBean2.ClassifyBean3> beans)
        {
            super(R.layout.item_gv_large, beans);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView)
        {
            // The inner grid lays items out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            super.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void convert(BaseViewHolder helper, ClassifyBean.ClassifyBean2.ClassifyBean3 item)
        {
            bindItem(helper, item);
        }

        public void bindItem(BaseViewHolder helper, ClassifyBean.ClassifyBean2.ClassifyBean3 classify)
        {
            helper.setText(R.id.item_gv_tv, classify.getName());
            ImageView img = helper.getView(R.id.item_gv_img);
            // Loads the item image through the shared ImageLoader into this cell's ImageView,
            // rebuilt on every bind.
            ImageOptions option = new ImageOptions.Builder().url(classify.getImage()).loadPic(R.drawable.delault).imageView(img).radus(25).build();
            ImageLoader.getInstance().loadImage(option);
        }
    }

    public void setCid(int cid)
    {
        this.cid = cid;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    // 上报点击的分类
    private void recordClassify(int cid, String categoryName, String name2, String name3, String image)
    {
        // Sends the id and names as string parameters in a POST; both callbacks are empty, so
        // success or failure has no effect on the screen.
        HttpOptions.url("https://api.shop.example/v4.0/store/recordClassify")
                .params("cid", cid + "")
                .params("name1", categoryName)
                .params("name2", name2)
                .params("name3", name3)
                .params("image", image)
                .post(new HttpCallBack()
                {
                    @Override
                    public void onResponse(HttpResult response)
                    {

                    }

                    @Override
                    public void onFailure(int code)
                    {

                    }
                });
    }
}
