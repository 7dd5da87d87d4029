/*
 * Model for the user info screen. It holds its presenter through BaseModel and adds no requests of
 * its own, and UserInfoPresenter creates it, passing itself in.
 */
package com.zenraria.user.info.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.user.info.contract.UserInfoContract;

public class UserInfoModel extends BaseModel<UserInfoContract.Presenter> {

    public UserInfoModel(UserInfoContract.Presenter presenter) {
        super(presenter);
    }
}
