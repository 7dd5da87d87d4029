/*
 * Posts a withdraw request carrying the k rate and the amount text. The request is tagged with
 * this model so the presenter's detach can cancel it.
 */
package com.zenraria.user.withdraw.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.withdraw.contract.WithdrawContract;

public class WithdrawModel extends BaseModel<WithdrawContract.Presenter> implements WithdrawContract.Model {

    public WithdrawModel(WithdrawContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestWithdraw(double k, String amount, HttpCallBack callBack) {
        // k is converted by concatenation, so a rate of 5000 is sent as "5000.0".
        HttpOptions.url("https://www.appserver.example/v4.0/coins/withdraw").params("k", k + "").params("amount", amount)
                .tag(this).post(callBack);
    }
}
