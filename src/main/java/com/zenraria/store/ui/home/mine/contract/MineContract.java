/*
 * Declares the three roles of the user-profile screen: a view that displays a user info bean, a
 * model that requests it, and a presenter that loads it and detaches.
 */
package com.zenraria.store.ui.home.mine.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.UserInfoBean;

public interface MineContract {
    interface View2 {
        void showUserInfo(UserInfoBean userInfoBean);
    }

    interface Model {
        void requestUserInfo(HttpCallBack httpCallBack);
    }

    interface Presenter {
        void detach();

        void loadUserInfo();
    }
}
