/*
 * Posts the friend-record request for one page, sending type, page number and page size as
 * strings, and hands the response to the given callback.
 */
package com.zenraria.user.friends_detail.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.friends_detail.contract.FriendsDetailContract;

public class FriendsDetailModel extends BaseModel<FriendsDetailContract.Presenter> implements FriendsDetailContract.Model {

    public FriendsDetailModel(FriendsDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestRecords(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // Each request is tagged with this model instance, so the presenter's
        // HttpOptions.cancel(mModel) can stop the requests still in flight.
        HttpOptions.url("https://api.example/v4.0/user/friendsRecord")
                .params("type", type + "")
                .params("currPage", currPage + "")
                .params("pageSize", pageSize + "")
                .tag(this)
                .post(callBack);
    }
}
