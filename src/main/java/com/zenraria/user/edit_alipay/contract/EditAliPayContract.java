/*
 * Declares the three roles of the account-binding screen: the model posts account and nick, the
 * presenter validates and submits them, and View2 receives the single success or error outcome.
 */
package com.zenraria.user.edit_alipay.contract;

import com.zenraria.common.network.HttpCallBack;

public interface EditAliPayContract {

    interface Model {

        void requestBind(String account, String nick, HttpCallBack callBack);

    }

    interface Presenter {

        void submit(String account, String nick);

        void detach();

    }

    interface View2 {

        void showSuccess(String message);

        void showError(String message);

    }
}
