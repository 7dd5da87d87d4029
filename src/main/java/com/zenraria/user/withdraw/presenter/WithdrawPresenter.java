/*
 * Creates a WithdrawModel and maps its single withdraw request to the view. A successful reply
 * calls showSuccess with the server message, and an unsuccessful reply calls showError with that
 * message. A network failure calls showError with the error code. detach cancels requests tagged
 * with the model and then sets it to null.
 */
package com.zenraria.user.withdraw.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.user.withdraw.contract.WithdrawContract;
import com.zenraria.user.withdraw.model.WithdrawModel;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.Model, WithdrawContract.View2> implements WithdrawContract.Presenter {

    public WithdrawPresenter(WithdrawContract.View2 view) {
        super(view);
        mModel = new WithdrawModel(this);
    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void withdraw(double k, String amount) {
        mModel.requestWithdraw(k, amount, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {
                // For example, error code 500 shows "code:500".
                mView.showError("code:" + errorCode);
            }

            @Override
            public void onResponse(HttpResult httpResult) {

                if (httpResult.isSuccess()) {
                    mView.showSuccess(httpResult.getMsg());
                } else {
                    mView.showError(httpResult.getMsg());
                }
            }
        });
    }
}
