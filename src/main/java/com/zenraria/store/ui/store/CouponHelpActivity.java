/*
 * Bottom-sheet style help screen for coupons that shows the amount passed in the couponmoney extra
 * and loads a help article from the server into a WebView added in code. initData posts the
 * request tagged with the activity, dismisses the loading window on either outcome and hands a
 * reply to renderHelp. renderHelp sets the title and renders the HTML content, or falls back to
 * the error view. The error view's retry calls initData again, and onDestroy cancels requests
 * tagged with this activity before tearing down the WebView. The overridden finish plays the
 * slide-to-bottom animation on each of the three click exits.
 */
package com.zenraria.store.ui.store;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlUtils;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.StatusBarUtils;
import com.zenraria.store.R;

public class CouponHelpActivity extends BaseActivity implements View.OnClickListener {
    // 帮助, 使用帮助
    public TextView couponView;
    public FrameLayout webContainer;
    public WebView webView;

    public String couponMoney;

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_coupon_help;
    }

    @Override
    public int onCreateRootViewId() {
        return R.layout.act_root_full;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        couponMoney = getIntent().getStringExtra("couponmoney");
    }

    @Override
    public void initHome() {
        mToolbar.setNavigationIcon(R.drawable.icon_close);
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTransparencyBar(this, null, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setTitle("");
        setContentViewMargin();
        showContentView();
        couponView = findViewById(R.id.act_coupon_help_tv_coupon);

        couponView.setText("" + couponMoney);

        webContainer = findViewById(R.id.act_coupon_help_fl);

        webView = new WebView(this);
        webContainer.addView(webView);
    }

    @Override
    public void initData() {
        mLoadingWindow.showLoading();
        // Runs again on each retry; the loading window shown here is dismissed in both callbacks,
        // whether the request succeeds or fails.
        HttpOptions.url("https://www.shop.example/v4.0/company/helpDetail")
                .params("id", "4")
                .tag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onFailure(int httpCode) {
                        mLoadingWindow.dismiss();
                        showErrorView();
                    }

                    @Override
                    public void onResponse(HttpResult http) {
                        mLoadingWindow.dismiss();
                        renderHelp(http);
                    }
                });
    }

    private void renderHelp(HttpResult http) {
        // Missing keys default to an empty string, so a reply without content falls into the error
        // branch below, and a missing title clears the toolbar title.
        String title = JSONUtils.getString(http.getData(), "title", "");
        String content = JSONUtils.getString(http.getData(), "content", "");

        setTitle(title);

        if (TextUtils.isEmpty(content))
            showErrorView();
        else {
            showContentView();
            // The content is passed through HtmlUtils.autoHtml before it is loaded as a UTF-8 HTML
            // page.
            webView.loadDataWithBaseURL("", HtmlUtils.autoHtml(content), "text/html", "utf-8", "");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the next button sets RESULT_OK; both close controls finish without setting a
        // result, so the caller gets RESULT_CANCELED.
        if (v.getId() == R.id.act_coupon_help_ll_next) {
            setResult(Activity.RESULT_OK);
            finish();
        }
        if(v.getId() == R.id.act_coupon_help_tv_close) {
            finish();
        }
        if (v.getId() == R.id.act_coupon_help_v_close){
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom slide-out replaces the default exit transition.
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_bottom);
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_coupon_help_ll_next);
        addClickListener(this, R.id.act_coupon_help_tv_close);
        addClickListener(this, R.id.act_coupon_help_v_close);
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with this activity in initData before the views are torn
        // down.
        HttpOptions.cancel(this);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (webContainer != null) {
            webContainer.removeAllViews();
            webContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        initData();
    }

}
