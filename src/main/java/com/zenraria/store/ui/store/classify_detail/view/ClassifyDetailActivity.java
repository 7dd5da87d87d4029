/*
 * Reads the title, keyword and cid query parameters from the launching intent's data URI and sets
 * the screen title. It then chooses which goods fragment fills the container. Without a keyword it
 * shows a GoodGvOrderFragment marked with the isSpan flag. With a keyword it shows a
 * ClassifyDetailFragment that searches by that keyword. Either way, a non-empty cid is forwarded
 * to the fragment as a string argument.
 */
package com.zenraria.store.ui.store.classify_detail.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.good_gv.view.GoodGvOrderFragment;

public class ClassifyDetailActivity extends BaseActivity {


    @Override
    public void initData() {

    }

    @Override
    public void initFirst() {
        Uri uri = getIntent().getData();
        // When the intent carries no data URI, no title is set and no fragment is added, so the
        // container stays empty.
        if (uri == null) {
            return;
        }

        String title = uri.getQueryParameter("title");
        String keyword = uri.getQueryParameter("keyword");
        String cid = uri.getQueryParameter("cid");

        setTitle(title);

        Fragment fragment;
        Bundle bundle = new Bundle();
        // An absent or empty keyword selects the grid-order fragment, and any keyword selects the
        // keyword search fragment.
        if (TextUtils.isEmpty(keyword)) {
            fragment = new GoodGvOrderFragment();
            bundle.putBoolean("isSpan", true);
        } else {
            bundle.putString("keyword", keyword);
            fragment = new ClassifyDetailFragment();
        }
        // cid is forwarded unparsed. ClassifyDetailFragment later parses it with Integer.parseInt,
        // so it must be numeric there.
        if (!TextUtils.isEmpty(cid)) {
            bundle.putString("cid", cid);
        }
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //显示界面
        ft.replace(R.id.act_classify_detail_fl, fragment)
                .commit();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        showContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_classify_detail;
    }
}
