/*
 * Login model that only passes its presenter to BaseModel and adds no behaviour of its own.
 */
package com.zenraria.store.ui.user.login.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.store.ui.user.login.contract.LoginContract;

/**
 * 文件名：LoginModel
 */
public class LoginModel extends BaseModel<LoginContract.Presenter> {
    public LoginModel(LoginContract.Presenter presenter) {
        super(presenter);
    }
}
