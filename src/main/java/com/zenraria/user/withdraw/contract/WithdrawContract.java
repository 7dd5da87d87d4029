/*
 * Declares the view, presenter and model roles of the withdraw screen. The k rate and the amount
 * text pass unchanged from the presenter to the model.
 */
package com.zenraria.user.withdraw.contract;

import com.zenraria.common.network.HttpCallBack;

public interface WithdrawContract {

    interface View2 {

        void showSuccess(String msg);

        void showError(String msg);
    }

    interface Presenter {

        void detach();

        void withdraw(double k, String amount);
    }

    interface Model {

        void requestWithdraw(double k, String amount, HttpCallBack callBack);
    }
}
