/*
 * Posts the product id to the friends endpoint and returns the raw reply to the presenter's
 * callback unchanged.
 */
package com.zenraria.user.friends.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.friends.contract.FriendsContract;

public class FriendsModel extends BaseModel<FriendsContract.Presenter> implements FriendsContract.Model {

    public FriendsModel(FriendsContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestFriends(String productId, HttpCallBack callBack) {
        // The id goes out as product_id, and tagging with this model lets the presenter's detach
        // cancel the request by passing the model to HttpOptions.cancel.
        HttpOptions.url("https://www.server.example/v4.0/user/friends")
                .params("product_id", productId)
                .tag(this)
                .post(callBack);
    }
}
