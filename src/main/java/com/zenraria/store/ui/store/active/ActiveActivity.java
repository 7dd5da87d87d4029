/*
 * Shows a screen listing themed banners fetched from ThemeApi, and opens a theme when a row is
 * tapped. The adapter is created empty in initFirst. It is attached to the RecyclerView in
 * initView and filled by initData once the banner request replies. initView and initListener both
 * dereference adapter, so initFirst must have run before either of them. Leaving the screen
 * cancels outstanding ThemeApi requests, and the retry action simply repeats the banner load.
 */
package com.zenraria.store.ui.store.active;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.api.ThemeApi;

import java.util.List;

public class ActiveActivity extends BaseActivity {

    RecyclerView recyclerView;

    private ActiveAdapter adapter;

    @Override
    public void initData() {
        // Banners are requested under a fixed category string. On success the returned list
        // replaces whatever the adapter held. Errors are swallowed, so the list keeps its previous
        // contents and no error view is shown.
        ThemeApi.create().loadBanners("\u5546\u57ce\u6d3b\u52a8", new ThemeApi.ThemeListener() {
            @Override
            public void onLoaded(List<ThemeBean> banners) {
                adapter.setNewData(banners);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void initFirst() {
        super.initFirst();
        // The adapter is built with null data, so the list starts with no rows until the banner
        // reply arrives.
        adapter = new ActiveAdapter(null);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through the activity's adapter field, which the qualified name
                // selects over the listener's parameter of the same name. The bean at the tapped
                // position is handed to the router.
                StoreRouter.startTheme(ActiveActivity.this, ActiveActivity.this.adapter.getItem(position));
            }
        });
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setColor(this, Res.getColor(R.color.main_red_tran));
        StatusBarUtils.setDarkMode(this);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        mToolbar.setTitleTextColor(Res.getColor(R.color.font_white));
        mToolbar.setElevation(0.0f);
        mToolbar.setNavigationIcon(Res.getDrawable(R.drawable.icon_back_white));
        mToolbar.setBackgroundColor(Res.getColor(R.color.main_red_tran));
        showContentView();
        setTitle(Res.getStr(R.string.remenhuodong));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_active;
    }

    @Override
    public void onDestroy() {
        // Pending banner requests are cancelled before the superclass teardown runs.
        ThemeApi.cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        // Retry reissues the same banner request that initData makes on first load.
        initData();
    }
}
