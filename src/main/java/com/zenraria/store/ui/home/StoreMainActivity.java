/*
 * Builds the four-tab home screen on top of NavActivity by filling mFragments and mNavEntitys in
 * the same order, then hides the toolbar. It also talks to the rest of the app through
 * EventBusUtils: it registers in onCreate, posts resume and tab-reselect messages, and answers
 * HOME messages by starting itself with a position extra, which onNewIntent turns into a tab
 * selection.
 */
package com.zenraria.store.ui.home;

import android.support.v4.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenraria.common.base.navactivity.NavActivity;
import com.zenraria.common.base.navactivity.NavEntity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.ReflectUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.zenraria.store.utils.StoreRouter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class StoreMainActivity extends NavActivity {
    /**
     * Lists the tab fragments in tab order, so index i here must match the i-th NavEntity added in
     * initNavEntity and the positions used in onNewIntent and onTabReselected. The names are
     * resolved by reflection, so renaming a fragment class means editing its string.
     */
    public String[] fragmentClassNames = {"com.zenraria.store.ui.home.main.view.MainFragment",
            "com.zenraria.store.ui.home.classify.view.ClassifyFragment",
            "com.zenraria.store.ui.home.ranking.RankingFragment",
            "com.zenraria.store.ui.home.mine.view.MineFragment"};

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void initFrag() {
        for (int i = 0; i < fragmentClassNames.length; i++) {
            Fragment frag = (Fragment) ReflectUtils.newInstance(fragmentClassNames[i]);
            Bundle bundle = new Bundle();
            // Every tab fragment receives the isBack flag of the launch intent (StoreSdk.startMainAct).
            bundle.putBoolean("isBack", getIntent().getBooleanExtra("isBack", false));
            frag.setArguments(bundle);
            mFragments.add(frag);
        }
    }

    @Override
    public void initNavEntity() {
        mNavEntitys.add(new NavEntity(
                Res.getStr(ReflectUtils.getStrId("jingxuan")),
                ReflectUtils.getDrawableId("icon_featured_select"),
                ReflectUtils.getDrawableId("icon_featured_unselect")));

        mNavEntitys.add(new NavEntity(
                Res.getStr(ReflectUtils.getStrId("fenlei")),
                ReflectUtils.getDrawableId("icon_classify_select"),
                ReflectUtils.getDrawableId("icon_classify_unselect")));

        mNavEntitys.add(new NavEntity(
                Res.getStr(ReflectUtils.getStrId("bangdan")),
                ReflectUtils.getDrawableId("icon_ranking_select"),
                ReflectUtils.getDrawableId("icon_ranking_unselect")));

        mNavEntitys.add(new NavEntity(
                Res.getStr(ReflectUtils.getStrId("wode")),
                ReflectUtils.getDrawableId("icon_mine_select"),
                ReflectUtils.getDrawableId("icon_mine_unselect")));
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar is hidden, so no title bar shows above the tabs.
        mToolbar.setVisibility(View.GONE);
        setContentViewMargin();
        showContentView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Screen size is stored in shared static fields each time the activity is created, so
        // other code reading ScreenUtils.HEIGHT and WIDTH sees this device's values.
        ScreenUtils.HEIGHT = ScreenUtils.height(this);
        ScreenUtils.WIDTH = ScreenUtils.width(this);
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MainFragment checks the clipboard for a goods title each time the main screen comes back.
        EventMessage message = new EventMessage();
        message.type = "MAIN_RESUME";
        EventBusUtils.post(message);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register in onCreate, so the bus
        // drops its reference to this instance.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks an intent without a tab request. For example, a HOME message with data 3
        // arrives here as position 3 and selects the fourth tab, while an intent with no position
        // extra returns early.
        int position = intent.getIntExtra("position", -1);
        if (position < 0) {
            return;
        }
        // Clearing the extra keeps a later read of the same intent from selecting the tab again.
        intent.removeExtra("position");
        mNavBar.selectTab(position, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner relaunched from this activity after the camera permission reports here.
        StoreRouter.handleScanResult(this, requestCode, resultCode, data);
    }

    @Subscribe
    public void onHome(EventMessage message) {
        // Every EventMessage posted on the bus reaches this handler, so any type other than HOME
        // is ignored.
        if (!"HOME".equals(message.type)) {
            return;
        }
        Intent intent = new Intent(StoreMainActivity.this, StoreMainActivity.class);
        // For HOME messages, data carries the tab index, which is forwarded as the position extra
        // read by onNewIntent.
        intent.putExtra("position", (int) message.data);
        startActivity(intent);
    }

    @Override
    public void onTabReselected(int position) {
        super.onTabReselected(position);
        // Only the first and third tabs react to reselection, posting HOME_TOP and RANK_TOP to
        // whichever subscribers handle them; the other tabs get only the base behaviour.
        if (position == 0) {
            EventMessage message = new EventMessage();
            message.type = "HOME_TOP";
            EventBusUtils.post(message);
        }
        if (position == 2) {
            EventMessage message = new EventMessage();
            message.type = "RANK_TOP";
            EventBusUtils.post(message);
        }
    }

}
