/*
 * Runs the code entry screen: a click locks the button, shows the loading window and hands the
 * typed text to the presenter. The presenter's single showError or showSuccess call ends the
 * attempt, either unlocking the screen for a retry or closing it. The presenter is created in
 * initFirst and detached and dropped in onDestroy.
 */
package com.zenraria.user.code.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ToastUtils;
import com.zenraria.user.R;
import com.zenraria.user.code.contract.CodeContract;
import com.zenraria.user.code.presenter.CodePresenter;

/**
 * Screen that submits one code. The button stays disabled from the click until showError
 * re-enables it or showSuccess closes the screen.
 */
public class CodeActivity extends BaseActivity implements View.OnClickListener, CodeContract.CodeMessageView {

    /**
     * Typed as the callback interface, which here also offers submitCode and detach; it is set to
     * null in onDestroy.
     */
    public CodeContract.CodeResultCallback presenter;

    public EditText codeInput;
    public TextView nextButton;

    @Override
    public void initFirst() {
        super.initFirst();

        presenter = new CodePresenter(this);

    }

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_code;
    }

    @Override
    public void initListener() {
        addClickListener(this, R.id.act_code_tv_next);
    }

    @Override
    public void initView() {
        setTitle(Res.getStr(R.string.yaoqingma));
        codeInput = findViewById(R.id.act_code_et_code);
        nextButton = findViewById(R.id.act_code_tv_next);
        showContentView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_code_tv_next) {
            // Disabling before the request stops a second submit while one is pending; showError
            // is the only place in this screen that turns the button back on.
            nextButton.setEnabled(false);
            mLoadingWindow.showLoading();
            presenter.submitCode(codeInput.getText().toString());
        }
    }

    @Override
    public void showError(String message) {
        // Dismisses the loading window shown by onClick and re-enables the button so the user can
        // correct the code and try again.
        mLoadingWindow.dismiss();
        nextButton.setEnabled(true);
        ToastUtils.show(message);
    }

    @Override
    public void showSuccess(String message) {
        // Success closes the screen rather than resetting the button.
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching passes the pending request to HttpOptions.cancel so its reply does not call
        // back into this finished screen.
        presenter.detach();
        presenter = null;
    }
}
