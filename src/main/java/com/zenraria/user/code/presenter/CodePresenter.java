/*
 * Checks the code typed on the screen, asks the model to post it, and turns each outcome into one
 * showError or showSuccess call on the view. The view stays locked until one of those two calls
 * arrives, so each branch here, including the empty-input branch, ends in one of them. The model
 * is created in the constructor and released in detach.
 */
package com.zenraria.user.code.presenter;

import android.text.TextUtils;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.user.R;
import com.zenraria.user.code.contract.CodeContract;
import com.zenraria.user.code.model.CodeModel;

public class CodePresenter extends BasePresenter<CodeContract.CodeApi, CodeContract.CodeMessageView> implements CodeContract.CodeResultCallback {

    public CodePresenter(CodeContract.CodeMessageView view) {
        super(view);
        mModel = new CodeModel(this);
    }

    @Override
    public void detach() {
        // Cancels by the same object the model tags its requests with, then drops the model, so
        // submitCode belongs only before detach.
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void submitCode(String code) {
        // An empty or null code fails locally with a prompt and sends no request; the error still
        // re-enables the view's button.
        if (TextUtils.isEmpty(code)) {
            mView.showError(Res.getStr(R.string.qingshuruyaoqingma));
            return;
        }
        mModel.requestCode(code, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Transport failures carry only a number, so the message is built from it, e.g.
                // 500 gives code:500.
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                // A reply the server marks unsuccessful goes through the same error path with the
                // server's own message.
                if (result.isSuccess()) {
                    mView.showSuccess(result.getMsg());
                } else {
                    mView.showError(result.getMsg());
                }
            }
        });
    }
}
