/*
 * Posts the help-list request for one position and hands the reply straight to the caller's
 * callback without parsing it.
 */
package com.zenraria.user.help.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.help.contract.HelpContract;

public class HelpModel extends BaseModel<HelpContract.Presenter> implements HelpContract.Model {

    public HelpModel(HelpContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestList(String position, HttpCallBack callBack) {
        // The model itself is the request tag, and HelpPresenter.detach passes this same object to
        // HttpOptions.cancel.
        HttpOptions.url("https://www.app.example/v4.0/company/helpList")
                .params("position",position)
                .tag(this)
                .post(callBack);
    }
}
