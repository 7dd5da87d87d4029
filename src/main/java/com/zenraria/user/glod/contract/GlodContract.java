/*
 * Defines the coins screen's roles: the presenter loads coins and Alipay account details, the view
 * receives each result or its error message, and the model issues the two requests with a
 * callback.
 */
package com.zenraria.user.glod.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.glod.model.GlodBean;

public interface GlodContract {

    interface Presenter {

        void loadCoins();

        void loadAlipayInfo();

        void detach();
    }

    interface View2 {

        void showCoins(GlodBean coins);

        void showError(String msg);

        void showAlipayInfo(String account, String realName);

        void showAlipayError(String msg);
    }

    interface Model {

        void fetchCoins(HttpCallBack callBack);

        void fetchAlipayInfo(HttpCallBack callBack);
    }
}
