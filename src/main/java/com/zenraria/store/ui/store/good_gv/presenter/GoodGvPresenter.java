/*
 * Grid presenter that creates a GoodGvModel for itself and, on detach, cancels through HttpOptions
 * the work tied to that model and then drops it.
 */
package com.zenraria.store.ui.store.good_gv.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.store.good_gv.contract.GoodGvContract;
import com.zenraria.store.ui.store.good_gv.model.GoodGvModel;

public class GoodGvPresenter extends BasePresenter<Object, GoodGvContract.View2>
        implements GoodGvContract.Presenter {

    public GoodGvPresenter(GoodGvContract.View2 view) {
        super(view);
        // The model receives this presenter, so the two refer to each other until detach.
        mModel = new GoodGvModel(this);
    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
