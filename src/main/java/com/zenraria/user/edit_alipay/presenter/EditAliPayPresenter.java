/*
 * Validates the two fields in order, asks the model to post them, and maps each outcome to one
 * showError or showSuccess call on the view, which the view needs in order to leave its loading
 * state. The model is created in the constructor and released in detach after its pending request
 * is cancelled.
 */
package com.zenraria.user.edit_alipay.presenter;

import android.text.TextUtils;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.user.R;
import com.zenraria.user.edit_alipay.contract.EditAliPayContract;
import com.zenraria.user.edit_alipay.model.EditAliPayModel;

public class EditAliPayPresenter extends BasePresenter<EditAliPayContract.Model, EditAliPayContract.View2> implements EditAliPayContract.Presenter {

    public EditAliPayPresenter(EditAliPayContract.View2 view) {
        super(view);
        mModel = new EditAliPayModel(this);
    }

    @Override
    public void detach() {
        // Cancelling the pending bind keeps its callback from reaching a destroyed view.
        HttpOptions.cancel(mModel);
        // With the model gone, submit has nothing to call, so it belongs only before detach.
        mModel = null;
    }

    @Override
    public void submit(String account, String nick) {
        // Account is checked first, so with both fields empty only the account prompt is shown; no
        // request goes out while either field is empty.
        if (TextUtils.isEmpty(account)) {
            mView.showError(Res.getStr(R.string.qingshuruzhifubaozhanghao));
            return;
        }
        if (TextUtils.isEmpty(nick)) {
            mView.showError(Res.getStr(R.string.qingshuruzhifubaonicheng));
            return;
        }

        mModel.requestBind(account, nick, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Network failures are reported as code: followed by the number, e.g. 404 becomes
                // code:404.
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                // A server-side rejection reuses the error path with the server's message, which
                // also re-enables the view's button.
                if (result.isSuccess()) {
                    mView.showSuccess(result.getMsg());
                } else {
                    mView.showError(result.getMsg());
                }
            }
        });

    }
}
