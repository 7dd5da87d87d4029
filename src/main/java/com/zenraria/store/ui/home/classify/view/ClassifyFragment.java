/*
 * Builds a two-pane category screen: a vertical list of top-level categories on the left and a
 * ViewPager on the right with one ClassifyVPFragment page per category, both filled from
 * StoreRouter.getClassifyList(). Row i of the list and page i of the pager stand for the same
 * category. The selected position held by the left adapter keeps them in step, so tapping a row
 * moves the pager and swiping the pager moves the highlight. The toolbar's search icon and its
 * non-editable search field both open SearchInputActivity.
 */
package com.zenraria.store.ui.home.classify.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.base.base.BaseVpAdapter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.utils.StoreRouter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Toolbar.OnMenuItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener
{

    public RecyclerView             leftList;
    public List<ClassifyBean>       classifies;
    public ClassifyLeftAdapter      leftAdapter;
    public BaseVpAdapter            pagerAdapter;
    public List<Fragment>           fragments;
    public ViewPager                rightPager;
    /**
     * Read from the "isBack" argument in initFirst and false when absent; when true, the toolbar
     * shows a back icon that finishes the host activity.
     */
    public boolean                  backEnabled;
    public Toolbar                  toolbar;

    @Override
    public int onCreateContentViewId()
    {
        return R.layout.frag_classify;
    }

    @Override
    public void initListener()
    {
        // Uses leftAdapter from initFirst and rightPager from initView, so both must have run
        // before this method.
        leftAdapter.setOnItemClickListener(this);
        rightPager.addOnPageChangeListener(this);
        if (backEnabled)
        {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initFirst()
    {
        super.initFirst();
        // The adapter gets this same list object, which initView later fills in place.
        classifies = new ArrayList<>();
        leftAdapter = new ClassifyLeftAdapter(classifies);
        if (getArguments() != null)
            backEnabled = getArguments().getBoolean("isBack", false);
    }

    @Override
    public void initView()
    {
        initToolbar();
        leftList = findViewById(R.id.frag_classify_lv_left);
        rightPager = findViewById(R.id.frag_classify_vp_right);
        // Must come before createFragments, which builds one page per entry; with an empty list
        // the pager has no pages.
        classifies.addAll(StoreRouter.getClassifyList());
        leftList.setAdapter(leftAdapter);
        createFragments();
        pagerAdapter = new BaseVpAdapter(getChildFragmentManager(), fragments);
        rightPager.setAdapter(pagerAdapter);
        showContentView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        refreshStatusBar();
    }

    // 状态栏的设置
    private void refreshStatusBar()
    {
        // Only a visible fragment sets the status bar. onResume and onHiddenChanged both call this
        // method, so the colour is reapplied whenever the screen comes back into view.
        if (!this.isHidden())
        {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Res.getColor(R.color.statusBarColor));
        }
    }

    private void createFragments()
    {
        fragments = new ArrayList<>();
        // Pages are built in list order, so a page index equals the left-list row of the same
        // category; each page gets its bean under the "classify" key that ClassifyVPFragment
        // reads.
        for (int i = 0; i < classifies.size(); i++)
        {
            ClassifyBean classifyBean = classifies.get(i);
            Fragment tabFragment = new ClassifyVPFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("classify", classifyBean);
            tabFragment.setArguments(bundle);
            fragments.add(tabFragment);
        }
    }

    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setElevation(0);
        toolbar.inflateMenu(R.menu.menu_toobar);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        searchItem.setIcon(R.drawable.icon_search);
        toolbar.setOnMenuItemClickListener(this);

        // 然后添加搜索框
        View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search, null);
        ClearEditText searchEt = searchView.findViewById(R.id.view_search_et);
        // Cursor and focus are turned off so the field never opens the keyboard; a tap goes to
        // onClick instead.
        searchEt.setCursorVisible(false);
        searchEt.setFocusable(false);
        searchEt.setFocusableInTouchMode(false);
        searchEt.setOnClickListener(this);
        toolbar.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.view_search_et)
        {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Returns early when the highlight already matches. For a tap on row 3 while on row 0,
        // onItemClick stores 3 first, then setCurrentItem(3) calls back here with 3 and nothing
        // more is done.
        if (position == leftAdapter.getSelectedPosition())
            return;
        leftAdapter.setSelectedPosition(position);
        leftList.scrollToPosition(position);
        // Re-binds every row so the old row loses its highlight colours and the new one gains
        // them.
        leftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == R.id.menu1)
        {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (position == leftAdapter.getSelectedPosition())
            return;
        leftAdapter.setSelectedPosition(position);
        leftList.scrollToPosition(position);
        leftAdapter.notifyDataSetChanged();
        // Runs after the selection is stored, so the onPageSelected call it triggers finds nothing
        // to do.
        rightPager.setCurrentItem(position);
    }
}
