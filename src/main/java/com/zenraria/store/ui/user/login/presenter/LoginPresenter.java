/*
 * login() runs the LoginApi request and forwards the outcome to the view, either as success or as
 * a failure message with the error code dropped. release() cancels LoginApi requests and those
 * tied to the model, then drops the model. The view calls it from onDestroy.
 */
package com.zenraria.store.ui.user.login.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.user.login.contract.LoginContract;
import com.zenraria.store.ui.user.login.model.LoginModel;
import com.zenraria.store.utils.api.LoginApi;

public class LoginPresenter extends BasePresenter<Object, LoginContract.View> implements LoginContract.Presenter {

    public LoginApi api;

    public LoginPresenter(LoginContract.View view) {
        super(view);
        mModel = new LoginModel(this);
        // The API object comes from the LoginApi factory once per presenter and is reused by each
        // login() call.
        api = LoginApi.create();
    }

    @Override
    public void release() {
        LoginApi.cancelRequests();
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void login() {
        api.excute(new LoginApi.LoginListener() {
            @Override
            public void onLoggedIn() {
                mView.onLoginSuccess();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mView.onLoginFailed(msg);
            }
        });
    }
}
