/*
 * Home-screen presenter that owns a MainModel. detach is its teardown, cancelling the model's
 * network calls and releasing the model.
 */
package com.zenraria.store.ui.home.main.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.home.main.contract.MainContract;
import com.zenraria.store.ui.home.main.model.MainModel;

public class MainPresenter extends BasePresenter<Object,MainContract.View2> implements MainContract.Presenter {

    public MainPresenter(MainContract.View2 view) {
        super(view);
        // The model is built with this presenter, so the two reference each other until detach
        // clears mModel.
        mModel = new MainModel(this);
    }

    @Override
    public void detach() {
        // The model is passed to HttpOptions.cancel before the field is cleared, because after
        // that line the model can no longer be reached.
        HttpOptions.cancel(mModel);
        this.mModel = null;
    }
}
