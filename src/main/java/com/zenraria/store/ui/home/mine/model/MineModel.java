/*
 * Issues the user-info request for the profile presenter. Each request is tagged with this model
 * instance, so the presenter can cancel every pending request by passing the same instance to
 * HttpOptions.cancel.
 */
package com.zenraria.store.ui.home.mine.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.home.mine.contract.MineContract;

public class MineModel extends BaseModel<MineContract.Presenter> implements MineContract.Model {
    public MineModel(MineContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestUserInfo(HttpCallBack httpCallBack) {
        // The tag is this object; MinePresenter.detach cancels by the same reference.
        HttpOptions.url("https://www.shop.example/v4.0/user/info").tag(this).post(httpCallBack);
    }
}
