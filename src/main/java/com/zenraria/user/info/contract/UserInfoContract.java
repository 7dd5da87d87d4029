/*
 * Declares the user info screen's presenter role, which only needs detach, and an empty view role.
 */
package com.zenraria.user.info.contract;

public interface UserInfoContract {

    interface Presenter {
        void detach();
    }

    interface View2 {

    }
}
