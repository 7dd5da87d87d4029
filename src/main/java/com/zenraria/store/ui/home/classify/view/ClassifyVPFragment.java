/*
 * Shows one top-level category as a page of the category pager: its second-level groups go into a
 * ClassifyRightAdapter list, and an "all" button opens the detail route for the whole category.
 */
package com.zenraria.store.ui.home.classify.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyVPFragment extends BaseFragment implements View.OnClickListener
{

    public ClassifyBean              classify;
    public RecyclerView              classifyList;
    public TextView                  allButton;
    public List<ClassifyBean.ClassifyBean2> subClassifies;
    public ClassifyRightAdapter      rightAdapter;

    @Override
    public int onCreateContentViewId()
    {
        return R.layout.frag_vp_clasify;
    }

    @Override
    public void initListener()
    {
        allButton.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initFirst()
    {
        // Reads the bean that ClassifyFragment stores under "classify"; initView dereferences it,
        // so the argument must be present.
        classify = (ClassifyBean) getArguments().getSerializable("classify");
    }

    @Override
    public void initView()
    {
        showContentView();
        classifyList = findViewById(R.id.frag_vp_classify_rv);
        allButton = findViewById(R.id.frag_vp_classify_tv_all);
        subClassifies = new ArrayList<>();
        // Copies the groups into a new list and passes the category's id and name on, which the
        // adapter needs for its click reports and routes.
        subClassifies.addAll(classify.getData());
        rightAdapter = new ClassifyRightAdapter(subClassifies);
        rightAdapter.setCid(classify.getCid());
        rightAdapter.setCategoryName(classify.getName());
        classifyList.setAdapter(rightAdapter);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.frag_vp_classify_tv_all)
        {
            Map<String, String> params = new HashMap<>();
            params.put("title", classify.getName());
            // Unlike a grid tap, no keyword is sent, only the category title and id.
            params.put("cid", classify.getCid() + "");
            IntentUitls.start(getActivity(), "red://store/classifyDetail", params);
        }
    }
}
