/*
 * Declares the login view callbacks and the two presenter calls that the login screen uses.
 */
package com.zenraria.store.ui.user.login.contract;

public interface LoginContract {

    interface View {
        void onLoginSuccess();

        void onLoginFailed(String message);
    }

    interface Presenter {

        void release();

        void login();
    }
}
