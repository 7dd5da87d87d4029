/*
 * Posts the subject request for the featured screen and passes the raw reply to the caller's
 * callback. The request is tagged with this model instance, so the presenter can later cancel it
 * by that same tag.
 */
package com.zenraria.store.ui.store.featured.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.store.featured.contract.FeaturedContract;

public class FeaturedModel extends BaseModel<FeaturedContract.Presenter> implements FeaturedContract.Model {

    public FeaturedModel(FeaturedContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestSubject(HttpCallBack callBack) {

        HttpOptions.url("https://www.shop-api.example/v4.0/hdk/subject")
                .tag(this)
                .post(callBack);

    }
}
