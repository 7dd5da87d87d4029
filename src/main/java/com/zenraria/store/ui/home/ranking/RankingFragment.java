/*
 * Ranking screen: a tab pager whose first tab is an all-categories entry of type 0, followed by
 * one tab per category from StoreRouter. Each tab is backed by a single-column GoodGvFragment that
 * receives its category id and a fixed sort value. initTabs fills mTabs, and initFragment walks
 * mTabs in the same order, so fragment i is built for tab i. The isBack argument, read when the
 * layout is chosen, decides whether a toolbar with back and search is set up. The fragment stays
 * registered on the event bus from initFirst until onDestroy, so a RANK_TOP event can jump to the
 * first tab and scroll it to the top.
 */
package com.zenraria.store.ui.home.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.good_gv.view.GoodGvFragment;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.utils.StoreRouter;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 排行榜
 */
public class RankingFragment extends TabFragment {
    /**
     * Set only in onCreateContentViewId from the isBack argument, and setupToolbar relies on it,
     * so it stays false when no arguments are given.
     */
    public boolean isBack;   //是否显示返回键

    @Override
    public int onCreateContentViewId() {
        // With isBack true the frag_main layout is used, which holds the toolbar that setupToolbar
        // looks up; a missing bundle or isBack false falls back to frag_tab_large, and
        // setupToolbar then does nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isBack = bundle.getBoolean("isBack");
            if (isBack) return R.layout.frag_main;
        }
        return R.layout.frag_tab_large;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        // Paired with the unregister in onDestroy; onTabReselected only receives events while this
        // registration is active.
        EventBusUtils.register(this);
    }

    @Override
    public void initView() {
        super.initView();
        setupToolbar();
        showContentView();
    }

    @Override
    public void initFragment() {
        // One fragment per tab in mTabs order, with cid taken from the tab type: the all tab of
        // type 0 gets cid "0", and a category tab of type 12 gets "12".
        for (int i = 0; i < mTabs.size(); i++) {
            GoodGvFragment fragment = new GoodGvFragment();

            Bundle bundle = new Bundle();
            bundle.putString("cid", mTabs.get(i).getType().toString());  //对应的分类ID
            bundle.putString("sort", "11");  //排序值
            bundle.putInt("span", 1);   //网格单列

            fragment.setArguments(bundle);

            mFragments.add(fragment);
        }
    }

    @Override
    public void initTabs() {
        // The all tab is added first with type 0, then each category in list order with its cid
        // converted to Integer, so the tab count is the list size plus one.
        List<ClassifyBean> classifyList = StoreRouter.getClassifyList();

        mTabs.add(new TabTitle(Res.getStr(R.string.quanbu), 0));

        for (int i = 0; i < classifyList.size(); i++) {
            mTabs.add(new TabTitle(classifyList.get(i).getName(), Integer.valueOf(classifyList.get(i).getCid())));
        }
    }

    private void updateStatusBar() {
        // A hidden instance skips this so it does not repaint the status bar while another screen
        // is showing; onResume and onHiddenChanged both route here, so the colour is reapplied
        // whenever this fragment becomes visible.
        if (!isHidden()) {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Res.getColor(R.color.statusBarColor));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBar();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The search field in the toolbar is made non-focusable in setupToolbar, so a tap arrives
        // here and opens the search screen instead of taking input.
        if (v.getId() == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    private void setupToolbar() {
        // Only the frag_main layout chosen when isBack is true contains the toolbar used here, so
        // every other case returns before findViewById.
        if (!isBack) return;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setElevation(0);
        toolbar.inflateMenu(R.menu.menu_toobar);
        // The shared menu's menu1 item is reused as a search icon; the click listener below
        // matches the same id.
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchItem.setIcon(R.drawable.icon_search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu1) {
                    startActivity(new Intent(getActivity(), SearchInputActivity.class));
                    return true;
                }
                return false;
            }
        });

        // Inflated with a null parent, so its size comes from the layout params passed to addView
        // below.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
        EditText editText = customView.findViewById(R.id.view_search_et);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(this);
        toolbar.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Subscribe
    public void onTabReselected(EventMessage event) {
        // Other event types on the bus are ignored. The cast below holds because initFragment only
        // adds GoodGvFragment instances, and index 0 is the all tab.
        if (!"RANK_TOP".equals(event.type)) return;
        if (mVp.getCurrentItem() != 0)
            mVp.setCurrentItem(0);
        ((GoodGvFragment) mFragments.get(0)).scrollToTop();
    }
}
