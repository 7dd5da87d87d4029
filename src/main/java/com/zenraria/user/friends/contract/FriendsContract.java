/*
 * Declares the roles for loading friends data for one product id: the model posts the id, the
 * presenter parses the reply, and View2 gets either a FriendBean or an error message.
 */
package com.zenraria.user.friends.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.friends.model.FriendBean;

public interface FriendsContract {

    interface Presenter {

        void loadFriends(String productId);

        void detach();

    }

    interface Model {

        void requestFriends(String productId, HttpCallBack callBack);

    }

    interface View2 {

        void showFriends(FriendBean friendBean);

        void showError(String msg);

    }

}
