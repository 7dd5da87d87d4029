/*
 * Presenter for the user info screen. It creates its model with itself as the owner, and on detach
 * it passes that model to HttpOptions.cancel before dropping it. The model type parameter is
 * Object, since UserInfoContract declares no Model interface.
 */
package com.zenraria.user.info.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.info.contract.UserInfoContract;
import com.zenraria.user.info.model.UserInfoModel;

public class UserInfoPresenter extends BasePresenter<Object, UserInfoContract.View2> implements UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View2 view) {
        super(view);

        mModel = new UserInfoModel(this);

    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
