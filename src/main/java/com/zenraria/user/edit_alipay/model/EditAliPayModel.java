/*
 * Posts the account and nick to the binding endpoint and passes the raw reply to the presenter's
 * callback unchanged.
 */
package com.zenraria.user.edit_alipay.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.edit_alipay.contract.EditAliPayContract;

public class EditAliPayModel extends BaseModel<EditAliPayContract.Presenter> implements EditAliPayContract.Model {

    public EditAliPayModel(EditAliPayContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestBind(String account, String nick, HttpCallBack callBack) {
        // The account value goes out under the name parameter; tagging with this model lets the
        // presenter cancel the request by passing the model to HttpOptions.cancel.
        HttpOptions.url("https://www.server.example/v4.0/user/alipay")
                .params("name", account)
                .params("nick", nick)
                .tag(this)
                .post(callBack);
    }
}
