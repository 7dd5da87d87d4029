/*
 * Pairs MainPresenter with its view; the presenter only needs to be detachable.
 */
package com.zenraria.store.ui.home.main.contract;

public interface MainContract {

    interface Presenter {
        void detach();
    }

    interface View2 {
    }
}
