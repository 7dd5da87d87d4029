/*
 * The grid presenter role offers only detach; View2 declares no methods.
 */
package com.zenraria.store.ui.store.good_gv.contract;

public interface GoodGvContract {

    interface Presenter {
        void detach();
    }

    interface View2 {

    }
}
