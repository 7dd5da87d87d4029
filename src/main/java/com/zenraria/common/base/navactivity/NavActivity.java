/*
 * Builds a bottom-tab screen. Subclasses fill mFragments and mNavEntitys index by index; initView
 * adds every fragment at once and then builds the bar. A tap goes from NavBar.selectTab to
 * onTabSelected or onTabReselected. Both lists must be the same length, since the bar has one
 * child per entity and selectTab reads entities by child index.
 */
package com.zenraria.common.base.navactivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.base.tabactivity.TabFragment;
import com.zenraria.common.constants.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom bar over one fragment per tab. Tabs switch by hide and show, so a fragment keeps its
 * state and hears onHiddenChanged instead of onResume.
 */
public abstract class NavActivity extends BaseActivity {

    public List<Fragment> mFragments = new ArrayList<>();
    public List<NavEntity> mNavEntitys = new ArrayList<>();
    public NavBar mNavBar;

    public abstract void initFrag();

    public abstract void initNavEntity();

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_nav;
    }

    @Override
    public void initView() {
        // Fragments are filled before entities, and both before the bar, which sizes itself from
        // mNavEntitys.
        initFrag();
        initNavEntity();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            ft.add(R.id.act_nav_fl, mFragments.get(i));
            // Only the first fragment stays visible, matching the bar's initial selectTab(0,
            // false).
            if (i != 0) {
                ft.hide(mFragments.get(i));
            }
        }
        // commitNow attaches the fragments before the bar exists, so the first tap finds them in
        // place.
        ft.commitNow();
        mNavBar = new NavBar(findViewById(R.id.act_nav_ll_bar));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public void onTabSelected(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == position) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        // Allowing state loss keeps a tap that arrives after the state is saved from throwing
        // IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    /**
     * The selected tab was tapped again.
     */
    public void onTabReselected(int position) {
        // Only TabFragment pages react; for them a repeat tap returns the inner pager to page 0.
        if (mFragments.get(position) instanceof TabFragment) {
            ((TabFragment) mFragments.get(position)).onTabHomeClick();
        }
    }

    public class NavBar {
        public LinearLayout mBar;
        /**
         * -1 means no tab is selected, so the first selectTab(0, false) always redraws every tab.
         */
        public int mSelected = -1;

        public NavBar(LinearLayout bar) {
            mBar = bar;
            for (int i = 0; i < mNavEntitys.size(); i++) {
                View tab = LayoutInflater.from(bar.getContext()).inflate(R.layout.item_nav, bar, false);
                final int position = i;
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(position, true);
                    }
                });
                bar.addView(tab);
            }
            // With callListener false only the bar is drawn; the fragments were already shown and
            // hidden in initView.
            selectTab(0, false);
        }

        /**
         * Marks the tab; with callListener the screen switches to it as on a tap.
         */
        public void selectTab(int position, boolean callListener) {
            // Example: with tab 2 selected, tapping it again calls onTabReselected(2); the same
            // call without callListener does nothing.
            if (position == mSelected) {
                if (callListener) onTabReselected(position);
                return;
            }
            mSelected = position;
            // Every tab is redrawn, title included, so the selected one gets main_red and the rest
            // get font_gray.
            for (int i = 0; i < mBar.getChildCount(); i++) {
                NavEntity entity = mNavEntitys.get(i);
                View tab = mBar.getChildAt(i);
                boolean selected = i == position;
                ((ImageView) tab.findViewById(R.id.item_nav_iv)).setImageResource(selected ? entity.selectIcon : entity.unselectIcon);
                TextView title = tab.findViewById(R.id.item_nav_tv);
                title.setText(entity.title);
                title.setTextColor(Res.getColor(selected ? R.color.main_red : R.color.font_gray));
            }
            if (callListener) onTabSelected(position);
        }
    }
}
