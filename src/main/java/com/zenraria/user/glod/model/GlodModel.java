/*
 * Sends the two coin-screen requests as POSTs through HttpOptions, each tagged with this model
 * instance; GlodPresenter.detach cancels by that same tag, so all requests from one model can be
 * dropped together.
 */
package com.zenraria.user.glod.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.glod.contract.GlodContract;

public class GlodModel extends BaseModel<GlodContract.Presenter>
        implements GlodContract.Model {
    public GlodModel(GlodContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void fetchCoins(HttpCallBack callBack) {
        HttpOptions.url("https://www.service.example/v4.0/coins/myCoins").tag(this).post(callBack);
    }

    @Override
    public void fetchAlipayInfo(HttpCallBack callBack) {
        HttpOptions.url("https://www.service.example/v4.0/user/alipayInfo").tag(this).post(callBack);
    }
}
