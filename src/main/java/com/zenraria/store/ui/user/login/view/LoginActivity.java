/*
 * Login screen: the login button shows the loading window and asks LoginPresenter to log in.
 * Success shows a toast and finishes the activity, while failure dismisses the loading window and
 * shows the message in a toast. The agreement and pact buttons open StoreWebActivity with the
 * matching AppUrls address passed as the "url" extra. The presenter is created in initFirst and
 * released in onDestroy.
 */
package com.zenraria.store.ui.user.login.view;

import android.content.Intent;
import android.view.View;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.store.R;
import com.zenraria.store.legal.AppUrls;
import com.zenraria.store.ui.other.webview.StoreWebActivity;
import com.zenraria.store.ui.user.login.contract.LoginContract;
import com.zenraria.store.ui.user.login.presenter.LoginPresenter;

/**
 * 文件名：LoginActivity
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {

    public LoginContract.Presenter presenter;

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.denglu));
        setContentViewMargin();
        // Shown at once, since initData loads nothing for this screen.
        showContentView();
    }

    @Override
    public void initListener() {
        // Routes clicks on the three buttons to onClick, which tells them apart by view id.
        this.addClickListener(this, R.id.act_login_taobao);
        this.addClickListener(this, R.id.act_login_pact);
        this.addClickListener(this, R.id.act_login_agreement);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs on distinct ids, so at most one branch runs for a click.
        if (v.getId() == R.id.act_login_taobao) {
            // Success finishes the activity and a failure dismisses this loading; onResume also
            // clears it when the screen comes back to the front.
            mLoadingWindow.showLoading();
            presenter.login();
        }
        if (v.getId() == R.id.act_login_agreement) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.AGREEMENT_URL);
            startActivity(intent);
        }
        if (v.getId() == R.id.act_login_pact) {
            Intent intent = new Intent(this, StoreWebActivity.class);
            intent.putExtra("url", AppUrls.PACT_URL);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLoadingWindow.dismiss();
    }

    @Override
    public void onLoginSuccess() {
        ToastUtils.show(Res.getStr(R.string.dengruchenggong));
        this.finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        // Failure must close the loading window here, since the screen stays open and onResume is
        // not called again.
        mLoadingWindow.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Releases the presenter before super.onDestroy, so its pending requests are cancelled
            // and the reference is cleared.
            presenter.release();
            presenter = null;
        }
        super.onDestroy();
    }
}
