/*
 * Declares the roles of the message screen. The presenter updates one message's status and loads
 * pages of messages by type, and the view shows a list and hides loading. The model performs the
 * matching requests and reports through an HttpCallBack. MsgBean comes from the presenter package.
 */
package com.zenraria.user.msg.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.msg.presenter.MsgBean;

import java.util.List;

public interface MsgContract {

    interface Presenter {
        void updateStatus(int id, int status);

        void loadPageWithType(int type, int page, int pageSize);

        void detach();
    }

    interface View2 {

        void showMessages(List<MsgBean> list);

        void hideLoading();
    }

    interface Model {
        void requestStatus(int id, int status, HttpCallBack callBack);

        void requestMessages(int type, int page, int pageSize, HttpCallBack callBack);
    }
}
