/*
 * Variant of FragmentActivity whose toolbar gets a white title and a white back icon on a fixed
 * background colour with no elevation, applied after super.onCreate has run the inherited setup.
 */
package com.zenraria.store.ui.other;

import android.graphics.Color;
import android.os.Bundle;

import com.zenraria.common.constants.Res;
import com.zenraria.store.R;

public class PeopleActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar.setTitleTextColor(Res.getColor(R.color.font_white));
        mToolbar.setNavigationIcon(R.drawable.icon_back_white);
        mToolbar.setBackgroundColor(Color.parseColor("#8FAAFF"));
        mToolbar.setElevation(0);
    }
}
