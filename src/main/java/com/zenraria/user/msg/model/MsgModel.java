/*
 * Sends the message-list and message-status requests as POST calls with form parameters, handing
 * each HttpCallBack straight to the network layer. Every request is tagged with this model so the
 * presenter can cancel them by that tag.
 */
package com.zenraria.user.msg.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.msg.contract.MsgContract;

public class MsgModel extends BaseModel<MsgContract.Presenter> implements MsgContract.Model {

    public MsgModel(MsgContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestMessages(int type, int currPage, int pageSize, HttpCallBack callBack) {
        // Integer arguments become strings by concatenation, so a currPage of 2 is sent as "2".
        HttpOptions.url("https://www.appserver.example/v4.0/message/query").params("type", type + "").params("currPage", currPage + "").params("pageSize", pageSize + "")
                .tag(this).post(callBack);
    }

    @Override
    public void requestStatus(int id, int status, HttpCallBack callBack) {
        HttpOptions.url("https://www.appserver.example/v4.0/message/status").params("message_id", id + "").params("status", status + "")
                .tag(this).post(callBack);
    }
}
