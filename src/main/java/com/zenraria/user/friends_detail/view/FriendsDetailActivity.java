/*
 * Shows two tabs of friend records, each backed by its own FriendsDetailFragment that gets the
 * tab's type through its arguments, above a header showing a count and a coin total. The activity
 * registers with the event bus in initFirst and unregisters in onDestroy; in between, any fragment
 * that posts a "FRIENDS_HEADER" message with an int array updates the header, so the most recent
 * message wins.
 */
package com.zenraria.user.friends_detail.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.zenraria.common.base.tabactivity.TabActivity;
import com.zenraria.common.base.tabactivity.TabTitle;
import com.zenraria.common.constants.Res;
import com.zenraria.common.eventbus.EventBusUtils;
import com.zenraria.common.eventbus.EventMessage;
import com.zenraria.common.utils.TabLayoutUtils;
import com.zenraria.user.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请好友
 */

public class FriendsDetailActivity extends TabActivity {

    public TextView tvCount;
    public TextView tvCoins;

    @Override
    public void initFirst() {
        super.initFirst();

        EventBusUtils.register(this);
    }

    @Override
    public void initFragment() {
        // Builds one fragment per entry already in mTabs, in tab order, so the two tabs from
        // initTabs give fragments for type 1 and type 2.
        for (int i = 0; i < mTabs.size(); i++) {
            FriendsDetailFragment fragment = new FriendsDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", (Integer) mTabs.get(i).getType());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    @Override
    public void initTabs() {
        mTabs.add(new TabTitle(Res.getStr(R.string.zhijiehaoyou), 1));
        mTabs.add(new TabTitle(Res.getStr(R.string.jianjiehoayou), 2));
    }

    @Override
    public void setIndicatorWidth() {
        TabLayoutUtils.setIndicatorWidth(mTab, 30);
        mTab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_friends_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showContentView();

        setTitle(Res.getStr(R.string.yaoqingjilu));

        tvCount = findViewById(R.id.act_friends_detail_tv_count);
        tvCoins = findViewById(R.id.act_friends_detail_tv_coins);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReciveHeaderData(EventMessage msg) {
        if (!"FRIENDS_HEADER".equals(msg.type)) {
            return;
        }

        // Index 0 is the count and index 1 the coins, matching the array
        // FriendsDetailFragment.showTotals builds; prefixing with "" makes setText take text
        // rather than an int resource id.
        int[] data = (int[]) msg.data;

        tvCount.setText("" + data[0]);
        tvCoins.setText("" + data[1]);
    }
}
