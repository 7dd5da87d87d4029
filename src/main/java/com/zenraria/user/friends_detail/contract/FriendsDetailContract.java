/*
 * Interfaces for the friend-record screen: the Presenter's loadRecords asks the Model for one page
 * of records, and View2 receives the records, the totals or an error message.
 */
package com.zenraria.user.friends_detail.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.friends_detail.model.FriendsDetailBean;

import java.util.List;

public interface FriendsDetailContract {

    interface Model {

        void requestRecords(int type, int currPage, int pageSize, HttpCallBack callBack);
    }

    interface View2 {
        void showTotals(int count, int money);

        void showRecords(List<FriendsDetailBean> data);

        void showError(String errorMsg);
    }

    interface Presenter {

        void loadRecords(int type, int currPage, int pageSize);

        void cancel();
    }
}
