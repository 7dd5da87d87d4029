/*
 * Settings screen whose clear-cache entry shows the cache directory's size in megabytes; a tap
 * deletes that directory and recomputes the label. The other two entries open StoreWebActivity
 * with the agreement or pact URL as the "url" extra.
 */
package com.zenraria.store.ui.user.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.DIRManager;
import com.zenraria.common.utils.DoubleUtils;
import com.zenraria.common.utils.SDUtils;
import com.zenraria.store.R;
import com.zenraria.store.legal.AppUrls;
import com.zenraria.store.ui.other.webview.StoreWebActivity;

/**
 * 文件名：SetActivity
 */

public class SetActivity extends BaseActivity implements View.OnClickListener {

    public TextView clearCacheView;

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.shezhi));
        showContentView();
        // Must be found before refreshCacheSize runs, since that method writes into this view.
        clearCacheView = findViewById(R.id.act_set_tv_clear);
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        // Multiplying by 1d forces floating-point division, and the two divisions by 1024 give
        // megabytes. For example, 3145728 becomes 3.0 before cutDecimal applies the "0.00"
        // pattern.
        String d = DoubleUtils.cutDecimal(SDUtils.getSize(DIRManager.cache()) * 1d / 1024 / 1024, "0.00");
        clearCacheView.setText(Res.getStr(R.string.qingchuhuancun) + "(" + d + "M)");
    }

    @Override
    public void initListener() {
        clearCacheView.setOnClickListener(this);
        this.addClickListener(this, R.id.act_set_tv_agreement);
        this.addClickListener(this, R.id.act_set_tv_pact);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.act_set_tv_clear) {
            SDUtils.delete(DIRManager.cache());
            // Recomputes the label after the delete, so it shows whatever size remains.
            refreshCacheSize();
        }
        if (id == R.id.act_set_tv_agreement) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.AGREEMENT_URL);
            startActivity(intent);
        }
        if (id == R.id.act_set_tv_pact) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.PACT_URL);
            startActivity(intent);
        }
    }
}
