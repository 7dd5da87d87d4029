/*
 * Requests friends data for a product id and, on success, parses the reply's data into a
 * FriendBean for the view. Transport failures and server rejections both become a showError
 * message. Unlike the other presenters it checks no input, so any id, empty included, is sent.
 * detach cancels the pending request and drops the model.
 */
package com.zenraria.user.friends.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.friends.contract.FriendsContract;
import com.zenraria.user.friends.model.FriendBean;
import com.zenraria.user.friends.model.FriendsModel;

public class FriendsPresenter extends BasePresenter<FriendsContract.Model, FriendsContract.View2> implements FriendsContract.Presenter {

    public FriendsPresenter(FriendsContract.View2 view) {
        super(view);
        mModel = new FriendsModel(this);
    }

    @Override
    public void loadFriends(String productId) {
        mModel.requestFriends(productId, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Transport failures become code: plus the number, e.g. 502 gives code:502.
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    // Parsing happens only on success, and the bean is handed to the view exactly
                    // as jsonToBean returns it.
                    FriendBean bean = JSONUtils.jsonToBean(result.getData(), FriendBean.class);
                    mView.showFriends(bean);
                } else {
                    mView.showError(result.getMsg());
                }
            }
        });

    }

    @Override
    public void detach() {
        // Cancels by the same object the model tags its requests with, so loadFriends belongs only
        // before this.
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
