/*
 * Generic host activity that builds a fragment by reflection from the fragmentClass intent extra
 * and places it in act_frag_root. It forwards the isBack extra as the fragment's isBack argument,
 * the key RankingFragment reads, and the isShowTitle extra decides whether the toolbar is hidden
 * or shows the title extra.
 */
package com.zenraria.store.ui.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.ReflectUtils;
import com.zenraria.store.R;

public class FragmentActivity extends BaseActivity {
    public boolean isBack;        //是否显示返回键
    public boolean isShowTitle;   //是否显示标题栏

    public String fragmentClass;  //frag的完整类名

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_frag;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        isBack = getIntent().getBooleanExtra("isBack", false);
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", false);
        fragmentClass = getIntent().getStringExtra("fragmentClass");
    }

    @Override
    public void initView() {
        if (!isShowTitle) {
            mToolbar.setVisibility(View.GONE);
            setContentViewMargin();
        } else
            mToolbar.setTitle(getIntent().getStringExtra("title"));
        showContentView();

        // A fresh Bundle is set before isBack is written, so the fragment receives no argument
        // other than that flag.
        Fragment frag = (Fragment) ReflectUtils.newInstance(fragmentClass);  //反射获取fragment实例
        frag.setArguments(new Bundle());
        frag.getArguments().putBoolean("isBack", isBack);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.act_frag_root, frag);
        ft.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied from the extra on each resume, even when the toolbar was hidden
        // in initView.
        mToolbar.setTitle(getIntent().getStringExtra("title"));
    }
}
