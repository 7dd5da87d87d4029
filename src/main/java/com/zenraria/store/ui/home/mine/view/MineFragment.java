/*
 * Builds the "mine" tab: a header with avatar, name, sign-in button, coin counters and a message
 * badge under a toolbar that fades in as the page scrolls. Each time the fragment is resumed or
 * unhidden, it restyles the status bar and checks the login state. When logged in, it asks
 * MinePresenter for user info, and showUserInfo fills the header. Otherwise it resets the header
 * to defaults. EventBus messages for login, logout and coin collection trigger the same refresh,
 * and taps on most entries send logged-out users to the login screen first.
 */
package com.zenraria.store.ui.home.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.base.Config;
import com.zenraria.common.base.base.BaseFragment;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.utils.IntentUitls;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.common.utils.TimeUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.common.view.CircleImageView;
import com.zenraria.common.view.GradationNestedScrollView;
import com.zenraria.store.R;
import com.zenraria.store.bean.UserInfoBean;
import com.zenraria.store.ui.home.mine.contract.MineContract;
import com.zenraria.store.ui.home.mine.presenter.MinePresenter;
import com.zenraria.store.ui.user.collection.view.CollectionActivity;
import com.zenraria.store.ui.user.login.view.LoginActivity;
import com.zenraria.store.ui.user.set.SetActivity;
import com.zenraria.store.utils.StoreRouter;
import com.zenraria.store.utils.alibc.AlibcTradeHelper;
import com.zenraria.store.utils.api.CoinsApi;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener, GradationNestedScrollView.ScrollViewListener, MineContract.View2 {
    public Toolbar toolbar;

    public CircleImageView headImage;
    public TextView nameText;
    public TextView signButton;

    public TextView coinsTodayText;
    public TextView coinsMonthText;
    public TextView coinsBalanceText;

    public TextView badgeText;

    public ImageView friendsImage;

    public LinearLayout loginLayout;
    public FrameLayout codeLayout;
    public LinearLayout coinsLayout;
    public FrameLayout usLayout;

    public SwipeRefreshLayout swipeRefresh;
    public GradationNestedScrollView scrollView;

    /**
     * Created in initFirst and cleared in onDestroy after detach.
     */
    public MineContract.Presenter presenter;
    /**
     * Created lazily on the first sign-in tap and then reused.
     */
    public CoinsApi coinsApi;

    /**
     * Read from the fragment arguments; when true, the toolbar gets a back arrow that finishes the
     * hosting activity.
     */
    public boolean isBack;

    /**
     * Last info shown by showUserInfo; stays null until the first successful load, and the sign-in
     * tap is ignored until then.
     */
    public UserInfoBean userInfo;

    @Override
    public int onCreateContentViewId() {
        return R.layout.frag_mine;
    }

    @Override
    public void initFirst() {
        // Registers for the EventBus subscribers near the end of the class; onDestroy unregisters.
        EventBusUtils.register(this);
        presenter = new MinePresenter(this);

        Bundle bundle = getArguments();
        // With no arguments, isBack stays false and no back arrow is shown.
        if (bundle != null) {
            isBack = bundle.getBoolean("isBack");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.frag_user_iv_head);
        addClickListener(this, R.id.frag_user_tv_name);
        addClickListener(this, R.id.frag_user_tv_order);
        addClickListener(this, R.id.frag_user_tv_shopcar);
        addClickListener(this, R.id.frag_user_tv_like);
        addClickListener(this, R.id.frag_user_tv_history);
        addClickListener(this, R.id.frag_user_tv_us);
        addClickListener(this, R.id.frag_user_tv_help);
        addClickListener(this, R.id.frag_user_tv_share);
        addClickListener(this, R.id.frag_user_ll_coins1);
        addClickListener(this, R.id.frag_user_ll_coins2);
        addClickListener(this, R.id.frag_user_ll_coins3);
        addClickListener(this, R.id.frag_user_tv_sign);
        addClickListener(this, R.id.frag_user_iv_friends);
        addClickListener(this, R.id.frag_user_tv_code);
        addClickListener(this, R.id.frag_user_tv_login);

        addClickListener(this, R.id.frag_user_tv_help2);

        // scrollView is assigned in initView, so initView must have run before this call.
        scrollView.setScrollViewListener(this);

        if (isBack) {
            toolbar.setNavigationIcon(R.drawable.icon_back_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void initView() {
        initToolbar();

        headImage = findViewById(R.id.frag_user_iv_head);
        nameText = findViewById(R.id.frag_user_tv_name);
        signButton = findViewById(R.id.frag_user_tv_sign);

        coinsTodayText = findViewById(R.id.frag_user_tv_coins_today);
        coinsMonthText = findViewById(R.id.frag_user_tv_coins_month);
        coinsBalanceText = findViewById(R.id.frag_user_tv_coins_balance);

        coinsLayout = findViewById(R.id.frag_user_ll_coins);
        loginLayout = findViewById(R.id.frag_mine_ll_login);
        codeLayout = findViewById(R.id.frag_user_fl_code);
        usLayout = findViewById(R.id.frag_user_fl_us);

        friendsImage = findViewById(R.id.frag_user_iv_friends);
        // The fixed banner image is loaded once, when the views are bound.
        ImageLoader.getInstance().loadImage(friendsImage, "https://shop.example/banner/banner_friends.png");

        scrollView = findViewById(R.id.frag_user_sv);
        swipeRefresh = findViewById(R.id.frag_user_srl);
        // Pull-to-refresh is switched off; data is reloaded through updateStatusBar and the
        // EventBus events instead.
        swipeRefresh.setEnabled(false);

        // Coins and "about us" sections are hidden according to global switches, before the
        // content is shown.
        if (!StoreRouter.isEnabled()) {
            coinsLayout.setVisibility(View.GONE);
        }

        if (Config.isSdk()) {
            usLayout.setVisibility(View.GONE);
        }

        showContentView();
    }

    /**
     * badgeText is found only inside the inflated menu action view, so this must run before
     * updateLoginState or showUserInfo touch the badge.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setElevation(0);
        toolbar.inflateMenu(R.menu.menu_toobar);

        Menu menu = toolbar.getMenu();

        //消息
        MenuItem item1 = menu.findItem(R.id.menu1).setVisible(true);
        item1.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);//显示图标
        // A custom action view replaces the plain icon so a count can be drawn over it; its image
        // gets this fragment as click listener, so the tap arrives in onClick rather than
        // onMenuItemClick.
        item1.setActionView(R.layout.menu_badge);
        View view1 = item1.getActionView();

        badgeText = view1.findViewById(R.id.menu_badge_tv);
        ImageView imageView = view1.findViewById(R.id.menu_badge_iv);
        imageView.setOnClickListener(this);
        imageView.setImageResource(R.drawable.icon_msg);

        //设置
        MenuItem item2 = menu.findItem(R.id.menu2).setVisible(true);
        item2.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);//显示图标
        item2.setIcon(R.drawable.icon_set);

        toolbar.setOnMenuItemClickListener(this);

        toolbar.setBackgroundColor(Res.getColor(R.color.main_red));
        // The toolbar starts fully transparent over the header; mutate keeps the alpha change from
        // reaching other users of the same drawable. onScrollChanged raises the alpha later.
        toolbar.getBackground().mutate().setAlpha(0);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the settings item is handled here; the message item is handled in onClick through
        // its action view.
        if (item.getItemId() == R.id.menu2) {
            startActivity(new Intent(getActivity(), SetActivity.class));
            return true;
        }
        return false;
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

    /**
     * Runs on resume and whenever the fragment becomes visible again, so login state and user info
     * are refreshed each time the tab is shown; a hidden fragment does nothing.
     */
    private void updateStatusBar() {
        if (!isHidden()) {
            StatusBarUtils.setDarkMode(getActivity());
            StatusBarUtils.setColor(getActivity(), Res.getColor(R.color.main_red));

            updateLoginState();
        }
    }

    @Override
    public void onClick(final View view) {
        // "About us" and both help entries are handled first and return, so they work without
        // login.
        if (view.getId() == R.id.frag_user_tv_us) {
            IntentUitls.start(getActivity(), "red://mine/about");
            return;
        }

        if (view.getId() == R.id.frag_user_tv_help2) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "2");
            IntentUitls.start(getActivity(), "red://user/helpDetail", params);
            return;
        }

        if (view.getId() == R.id.frag_user_tv_help) {
            startActivity(new Intent(getActivity(), SetActivity.class));
            return;
        }

        // For a logged-out user, every other tap, including the login button, opens LoginActivity
        // and returns before any branch below.
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        // Not part of the else-if chain, but the message icon's id matches none of the later
        // checks.
        if (view.getId() == R.id.menu_badge_iv) {
            IntentUitls.start(getActivity(), "red://user/msg");
        }

        if (view.getId() == R.id.frag_user_iv_head || view.getId() == R.id.frag_user_tv_name) {
            IntentUitls.start(getActivity(), "red://user/info");

        } else if (view.getId() == R.id.frag_user_tv_shopcar) {
            AlibcTradeHelper helper = new AlibcTradeHelper(getActivity());
            helper.openCart(null, new WebViewClient(), new WebChromeClient());

        } else if (view.getId() == R.id.frag_user_tv_order) {
            AlibcTradeHelper helper = new AlibcTradeHelper(getActivity(), false);
            helper.openOrders(0, null, null, null);

        } else if (view.getId() == R.id.frag_user_tv_like) {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);

        } else if (view.getId() == R.id.frag_user_tv_history) {
            Intent intent = new Intent(getActivity(), CollectionActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);

        } else if (view.getId() == R.id.frag_user_tv_share || view.getId() == R.id.frag_user_iv_friends) {
            IntentUitls.start(getActivity(), "red://user/friends");

        } else if (view.getId() == R.id.frag_user_ll_coins1
                || view.getId() == R.id.frag_user_ll_coins2
                || view.getId() == R.id.frag_user_ll_coins3) {
            IntentUitls.start(getActivity(), "red://user/glod");

        } else if (view.getId() == R.id.frag_user_tv_sign) {
            // Sign-in needs loaded user info to know whether the user has already signed today.
            if (userInfo == null) {
                return;
            }

            if (coinsApi == null) {
                coinsApi = CoinsApi.create();
            }

            // Coins are requested only when not yet signed; a GET_COINS_SUCCESS event then reloads
            // user info, which updates the button.
            if (!userInfo.isSign()) {
                coinsApi.fetchCoins(2, TimeUtils.yyMMdd(System.currentTimeMillis()));
            }
        }

        if (view.getId() == R.id.frag_user_tv_code) {
            IntentUitls.start(getActivity(), "red://user/code");
        }
    }

    // 更新登录状态
    private void updateLoginState() {
        if (UserUtils.isLogin()) {
            signButton.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // 登录-请求网络
            presenter.loadUserInfo();
        } else {
            // 未登录-显示默认值
            signButton.setVisibility(View.GONE);
            badgeText.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            nameText.setText(Res.getStr(R.string.dianjidenglu));
            headImage.setImageDrawable(Res.getDrawable(R.drawable.icon_user_default));
            coinsTodayText.setText("0");
            coinsMonthText.setText("0");
            coinsBalanceText.setText("0");
        }
    }

    @Override
    public void showUserInfo(UserInfoBean info) {
        userInfo = info;
        nameText.setText(info.getName());
        ImageLoader.getInstance().loadImage(headImage, info.getPhoto(), R.drawable.icon_user_default);

        coinsTodayText.setText(info.getCoinsDay() + "");
        coinsMonthText.setText(info.getCoinsMonth() + "");
        coinsBalanceText.setText(info.getCoinsBalance() + "");

        // A count below 1 hides the badge; for example, a count of 3 shows "3".
        if (info.getMessageCount() < 1) {
            badgeText.setVisibility(View.GONE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(info.getMessageCount() + "");
        }

        // An already-signed user gets a disabled button, so further taps have no effect until a
        // later load reports the user as not signed.
        if (!userInfo.isSign()) {
            signButton.setText(Res.getStr(R.string.qiandao));
            signButton.setEnabled(true);
        } else {
            signButton.setText(Res.getStr(R.string.yiqiandao));
            signButton.setEnabled(false);
        }

        // The code layout is shown only when getRecommend_id1 returns 0 and hidden for any other
        // value.
        if (0 == userInfo.getRecommend_id1()) {
            codeLayout.setVisibility(View.VISIBLE);
        } else {
            codeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Detaching cancels in-flight requests before the presenter is dropped; the null check
        // keeps a second call harmless.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }

        EventBusUtils.unregister(this);

        super.onDestroy();
    }

    @Override
    public void onScrollChanged(GradationNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        int fadeHeight = ScreenUtils.dp2px(120);
        if (y <= 0) {
            toolbar.getBackground().mutate().setAlpha(0);

        } else if (y <= fadeHeight) {
            float scale = (float) y / fadeHeight;
            float alpha = (255 * scale);
            toolbar.getBackground().mutate().setAlpha((int) alpha);

        } else {
            toolbar.getBackground().mutate().setAlpha(255);
        }
    }

    @Subscribe
    public void onLoginChange(EventMessage event) {
        if ("LOGIN_SUCCESS".equals(event.type)) {
            presenter.loadUserInfo();
        } else if ("EXIT_LOGIN".equals(event.type)) {
            updateLoginState();
        }
    }

    @Subscribe
    public void onGetCoinsSuccess(EventMessage event) {
        if (!"GET_COINS_SUCCESS".equals(event.type)) {
            return;
        }

        presenter.loadUserInfo();
    }
}
