/*
 * Runs the account-binding screen: one click reads both fields, locks the button behind the
 * loading window and passes the values to the presenter. The presenter's showError or showSuccess
 * call ends the attempt: errors unlock the screen for another try, while success closes it. The
 * presenter is created in initFirst and detached and dropped in onDestroy.
 */
package com.zenraria.user.edit_alipay.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.edit_alipay.contract.EditAliPayContract;
import com.zenraria.user.edit_alipay.presenter.EditAliPayPresenter;

public class EditAliPayActivity extends BaseActivity implements View.OnClickListener, EditAliPayContract.View2 {

    public EditAliPayContract.Presenter presenter;

    public EditText nameInput;
    public EditText nickInput;
    public TextView nextButton;

    @Override
    public void initFirst() {
        super.initFirst();
        presenter = new EditAliPayPresenter(this);
    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_edit_alipay;
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_edit_alipay_tv_next);
    }

    @Override
    public void initView() {
        // All three views must be looked up here before onClick reads the fields and toggles the
        // button.
        showContentView();
        setTitle(Res.getStr(R.string.wanshanzhifubao));
        nameInput = findViewById(R.id.act_edit_alipay_et_name);
        nickInput = findViewById(R.id.act_edit_alipay_et_nick);
        nextButton = findViewById(R.id.act_edit_alipay_tv_next);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_edit_alipay_tv_next) {
            // Stays disabled until showError re-enables it, so a second click cannot send a
            // duplicate bind while one is pending.
            nextButton.setEnabled(false);
            mLoadingWindow.showLoading();
            // Both texts are passed as read, untrimmed; an all-space value is not empty, so it
            // passes the presenter's checks.
            presenter.submit(nameInput.getText().toString(), nickInput.getText().toString());
        }
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
        // Dismisses the loading window from onClick and unlocks the button so the user can edit
        // the fields and resubmit.
        mLoadingWindow.dismiss();
        nextButton.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching cancels the pending bind so its reply does not call back into this finished
        // screen.
        presenter.detach();
        presenter = null;
    }
}
