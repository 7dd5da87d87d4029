/*
 * Builds the store home tab: a toolbar with a tap-only search field and a QR scan button, above a
 * pager. The pager's first page is FeaturedFragment and each later page is a FeaturedGoodFragment
 * for one category from StoreRouter.getClassifyList. initFirst has to read the "isBack" argument
 * before initListener and initFragment use backMode. initTabs has to run before initFragment,
 * which builds one page per tab. Themes come from ThemeApi twice: a random popup when data loads,
 * and a floating image that is fetched on resume until one load succeeds.
 */
package com.zenraria.store.ui.home.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.home.main.contract.MainContract;
import com.zenraria.store.ui.home.main.presenter.MainPresenter;
import com.zenraria.store.ui.store.featured.view.FeaturedFragment;
import com.zenraria.store.ui.store.featured_good.FeaturedGoodFragment;
import com.zenraria.store.ui.store.search_input.view.SearchInputActivity;
import com.zenraria.store.ui.store.search_result.view.SearchResultPopupWindow;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.StoreSdk;
import com.zenraria.store.utils.api.ThemeApi;
import com.zenraria.store.view.ActiveDialog;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 首页
 */
public class MainFragment extends TabFragment implements Toolbar.OnMenuItemClickListener, MainContract.View2 {

    /**
     * Floating activity badge; it is shown only when the floating theme list has at least one
     * entry, and tapping it opens the first theme.
     */
    public ImageView activityImage;
    public MainContract.Presenter presenter;
    /**
     * Null means the floating themes have not loaded yet. A successful load stores the list, even
     * an empty one, so later resumes skip the fetch. After an error it stays null, so the next
     * onResume tries again.
     */
    public List<ThemeBean> themes;
    // 搜索栏
    public Toolbar toolbar;
    public ActiveDialog themePopup;
    /**
     * Set from the "isBack" argument. It adds a back arrow that finishes the activity, is passed
     * on to FeaturedFragment, and changes what a repeated tap on the home tab does.
     */
    public boolean backMode;

    public SearchResultPopupWindow searchPopup;

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_main;
    }

    @Override
    public void initView() {
        super.initView();
        activityImage = findViewById(R.id.frag_main_iv_activity);
        showContentView();
        initToolbar();
    }

    @Override
    public void initListener() {
        super.initListener();
        // backMode is already set here only because initFirst has read the arguments first.
        if (backMode) {
            toolbar.setNavigationIcon(R.drawable.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        addClickListener(this, R.id.frag_main_iv_activity);
    }

    @Override
    public void initFragment() {
        String hotName = Res.getStr(R.string.jinrirexiao);
        // Defaults used when there are no arguments: hot tab name from resources, sort "9", order
        // "0" and span 2. Each one is overridden separately by its argument key.
        String sort = "9";
        String order = "0";
        int span = 2;
        if (getArguments() != null) {
            hotName = getArguments().getString("hot_name", hotName);
            sort = getArguments().getString("hot_sort", sort);
            order = getArguments().getString("recommend_sort", order);
            span = getArguments().getInt("span", 2);
        }

        Fragment fragment = new FeaturedFragment();
        fragment.setArguments(new Bundle());
        fragment.getArguments().putBoolean("isBack",backMode);
        fragment.getArguments().putString("hot_name", hotName);
        fragment.getArguments().putString("hot_sort", sort);
        fragment.getArguments().putString("recommend_sort", order);
        fragment.getArguments().putInt("span", span);
        // mFragments stays index-aligned with mTabs: index 0 is the featured page, and index i
        // holds the page for tab i. For example, three categories give four tabs and four pages.
        mFragments.add(fragment);

        for (int i = 1; i < mTabs.size(); i++) {
            Fragment featuredGoodFragment = new FeaturedGoodFragment();
            Bundle bundle = new Bundle();

            // The tab type is the category id set in initTabs, turned back into text for the "cid"
            // argument. The "recommend_sort" value is passed as this page's "sort", while
            // "hot_sort" goes only to FeaturedFragment.
            bundle.putString("cid", mTabs.get(i).getType().toString());
            bundle.putString("sort", order);
            bundle.putInt("span", span);
            bundle.putBoolean("isSpan", true);
            featuredGoodFragment.setArguments(bundle);
            mFragments.add(featuredGoodFragment);
        }
    }

    @Override
    public void initTabs() {
        // The fixed featured tab uses type 0, and category tabs follow in list order, so tab
        // positions match the pages built in initFragment.
        mTabs.add(new TabTitle(Res.getStr(R.string.jingxuan), Integer.valueOf(0)));
        List<ClassifyBean> beans = StoreRouter.getClassifyList();

        for (int i = 0; i < beans.size(); i++) {
            mTabs.add(new TabTitle(beans.get(i).getName(),Integer.valueOf(beans.get(i).getCid())));
        }
    }

    @Override
    public void initFirst() {
        super.initFirst();
        // Registered here and unregistered first thing in onDestroy, so events stop before
        // searchPopup and the presenter are torn down.
        EventBusUtils.register(this);
        searchPopup = new SearchResultPopupWindow(getActivity(), mRootView);
        presenter = new MainPresenter(this);
        themePopup = new ActiveDialog(getActivity());

        if (getArguments() != null) {
            backMode = getArguments().getBoolean("isBack", false);
        }
    }

    /**
     * Applies a light status bar with the app colour only while this tab is visible, undoing the
     * dark style FindFragment sets.
     */
    private void updateStatusBarMode() {
        if (!isHidden()) {
            StatusBarUtils.setLightMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Res.getColor(R.color.statusBarColor));
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The popup theme is requested every time initData runs; load errors are ignored, so
        // nothing appears.
        ThemeApi.create().loadBanners("商城弹窗", new ThemeApi.ThemeListener() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onLoaded(List<ThemeBean> themes) {
                themePopup.showRandomTheme(themes);
            }
        });
    }

    public void loadFloatingTheme() {
        if (themes != null) {
            return;
        }

        // 首页悬浮
        ThemeApi.create().loadBanners("商城悬浮", new ThemeApi.ThemeListener() {
            @Override
            public void onError(String msg) {
                activityImage.setVisibility(View.GONE);
            }

            @Override
            public void onLoaded(List<ThemeBean> list) {
                themes = list;
                if (list != null && list.size() > 0) {
                    activityImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(activityImage, list.get(0).image);
                } else {
                    activityImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化工具栏
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setElevation(0);
        toolbar.inflateMenu(R.menu.menu_toobar);
        MenuItem item = toolbar.getMenu().findItem(R.id.menu1).setVisible(true);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setIcon(R.drawable.icon_qr);
        toolbar.setOnMenuItemClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.view_search, null);
        ClearEditText editText = view.findViewById(R.id.view_search_et);
        editText.setCursorVisible(false);
        // The search field cannot take focus, so a tap reaches onClick and opens
        // SearchInputActivity rather than raising the keyboard.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        toolbar.addView(view, params);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // Starts the scanner through a URI with request code 100; the result comes back in
            // onActivityResult.
            IntentUitls.start(this, "red://zxing/capture", null, 100);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to StoreRouter, together with its request and result
        // codes.
        StoreRouter.handleScanResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.view_search_et) {
            startActivity(new Intent(getActivity(), SearchInputActivity.class));
        }
        if (id == R.id.frag_main_iv_activity) {
            // Guarded because the badge can be tapped while themes is still null or empty.
            if (themes != null && themes.size() != 0) {
                StoreRouter.startTheme(getActivity(), themes.get(0));
            }
        }
    }

    /**
     * 重复点击底部tab
     */
    @Override
    public void onTabHomeClick() {
        // Under the package "com.zenraria.red", or in back mode, a repeated home tap keeps the
        // base behaviour; otherwise it opens the classify screen.
        if("com.zenraria.red".equals(getActivity().getPackageName())){
            super.onTabHomeClick();
        }else if (backMode) {
            super.onTabHomeClick();
        }else {
            StoreSdk.startClassifygAct(getActivity());
        }
    }

    @Subscribe
    public void onTabReselected(EventMessage message) {
        // "MAIN_RESUME" is forwarded to the search popup so it can refresh while this fragment
        // stays alive.
        if ("MAIN_RESUME".equals(message.type)) {
            searchPopup.onResume();
        }

        if ("HOME_TOP".equals(message.type)) {
            // "HOME_TOP" switches to the first page and scrolls it to the top. The cast depends on
            // initFragment always adding FeaturedFragment at index 0.
            if (mVp.getCurrentItem() != 0) {
                mVp.setCurrentItem(0);
            }

            ((FeaturedFragment) mFragments.get(0)).scrollToTop();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBarMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarMode();
        // Fetches the floating theme only until one load succeeds, because loadFloatingTheme
        // returns early once themes is non-null.
        loadFloatingTheme();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        // searchPopup and presenter are created in initFirst; only presenter is null-checked and
        // cleared so a second detach cannot happen.
        searchPopup.mPresenter.detach();

        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }
}
