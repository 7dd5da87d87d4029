/*
 * Fills in the about screen's title and version text through BaseActivity's hooks. initView must
 * run before initData, because initData writes to versionTv.
 */
package com.zenraria.red;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;

/**
 * 关于我们: the logo, the app name and the version name from the package.
 */
public class AboutActivity extends BaseActivity {

    public TextView versionTv;

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_about;
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.guanyuwomen));
        versionTv = findViewById(R.id.act_about_tv_version);
        showContentView();
    }

    /**
     * No listeners are set; nothing on this screen responds to taps.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        try {
            // Prefixes the package's versionName with "v"; a null versionName would show as
            // "vnull".
            versionTv.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
    }
}
