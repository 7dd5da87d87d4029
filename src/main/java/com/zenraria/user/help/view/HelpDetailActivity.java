/*
 * Shows one help article. The id comes from the "id" query parameter of the launching intent's
 * URI, and initData posts it to the detail endpoint. The reply's title becomes the screen title,
 * and its content, passed through HtmlUtils.autoHtml, loads into a WebView built in code. Without
 * an id nothing is requested, and retry runs initData again.
 */
package com.zenraria.user.help.view;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.HtmlUtils;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.R;

/**
 *  帮助中心详情
 */
public class HelpDetailActivity extends BaseActivity {

    public FrameLayout container;
    public WebView webView;

    public String helpId;
    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initFirst() {
        super.initFirst();
        Uri uri = getIntent().getData();
        // A launch without a data URI leaves helpId null, and initData treats that the same as an
        // empty id.
        if(uri!=null){
            helpId = uri.getQueryParameter("id");
        }
    }

    @Override
    public void initView() {
        setTitle("");
        container = findViewById(R.id.act_help_detail_fl);
        // The WebView is created here and added to the container rather than inflated, so
        // onDestroy can detach and destroy it.
        webView = new WebView(this);
        container.addView(webView);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if(TextUtils.isEmpty(helpId)){
            return;
        }
        mLoadingWindow.showLoading();
        HttpOptions.url("https://www.app.example/v4.0/company/helpDetail")
                .params("id",helpId)
                .tag(this)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        mLoadingWindow.dismiss();
                        renderResult(result);
                    }

                    @Override
                    public void onFailure(int code) {
                        mLoadingWindow.dismiss();
                        showErrorView();
                    }
                });
    }

    private void renderResult(HttpResult result) {
        // Missing keys fall back to an empty string, so a reply with no content shows the error
        // view instead of a blank page.
        String title = JSONUtils.getString(result.getData(),"title","");
        String content = JSONUtils.getString(result.getData(),"content","");
        setTitle(title);
        if(TextUtils.isEmpty(content)){
            showErrorView();
        }else {
            showContentView();
            String newContent = HtmlUtils.autoHtml(content);
            webView.loadDataWithBaseURL("",newContent,"text/html","utf-8","");
        }
    }

    @Override
    public void onTryClick() {
        super.onTryClick();
        initData();
    }

    @Override
    public void onDestroy() {
        // Requests tagged with this activity in initData are cancelled first, then the WebView is
        // torn down, and only then is the base class cleaned up.
        HttpOptions.cancel(this);
        if(webView!=null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if(container!=null){
            container.removeAllViews();
            container = null;
        }
        super.onDestroy();
    }
}
