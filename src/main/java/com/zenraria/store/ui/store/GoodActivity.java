/*
 * Shopping area screen: a tab activity whose first tab is the all entry of type 0, followed by one
 * tab per category from StoreRouter, each backed by a two-column GoodGvFragment. The title and the
 * sort value given to each fragment come from the intent's title and sort extras. Tab construction
 * matches RankingFragment, which uses a fixed sort and one column instead.
 */
package com.zenraria.store.ui.store;

import android.os.Bundle;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.constants.Res;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

/**
 * 选购区域
 */
public class GoodActivity extends TabActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();

        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initTabs() {
        List<ClassifyBean> classifyList = StoreRouter.getClassifyList();

        mTabs.add(new TabTitle(Res.getStr(R.string.quanbu), 0));

        for (int i = 0; i < classifyList.size(); i++) {
            mTabs.add(new TabTitle(classifyList.get(i).getName(), Integer.valueOf(classifyList.get(i).getCid())));
        }
    }

    @Override
    public void initFragment() {
        // Built in mTabs order, so fragment i shows the category of tab i; a missing sort extra is
        // passed on as null.
        for (int i = 0; i < mTabs.size(); i++) {
            //网格
            GoodGvFragment fragment = new GoodGvFragment();

            Bundle bundle = new Bundle();
            bundle.putString("cid", mTabs.get(i).getType().toString());  //对应的分类ID
            bundle.putString("sort", getIntent().getStringExtra("sort"));
            bundle.putInt("span", 2);   //网格双列

            fragment.setArguments(bundle);

            mFragments.add(fragment);
        }
    }
}
