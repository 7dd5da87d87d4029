/*
 * Owns a MsgModel and turns its message responses into view calls. A successful page reply is
 * parsed into MsgBean items and passed to showMessages, while a network failure or an unsuccessful
 * reply only calls hideLoading. Status updates are sent without acting on the reply. detach
 * cancels all requests tagged with the model and then drops the model, so no request method here
 * may be called after detach.
 */
package com.zenraria.user.msg.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.msg.contract.MsgContract;
import com.zenraria.user.msg.model.MsgModel;

import java.util.List;

public class MsgPresenter extends BasePresenter<MsgContract.Model, MsgContract.View2> implements MsgContract.Presenter {

    public MsgPresenter(MsgContract.View2 view) {
        super(view);
        mModel = new MsgModel(this);
    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void updateStatus(int id, int status) {

        mModel.requestStatus(id, status, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {

            }

            @Override
            public void onResponse(HttpResult httpResult) {

            }
        });
    }

    @Override
    public void loadPageWithType(int type, int currPage, int pageSize) {
        mModel.requestMessages(type, currPage, pageSize, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {
                mView.hideLoading();
            }

            @Override
            public void onResponse(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    String data = httpResult.getData();
                    // The list comes from the "page" array inside the response data string.
                    List<MsgBean> messageBeans = JSONUtils.jsonToList(JSONUtils.getArray(data, "page"), MsgBean[].class);
                    mView.showMessages(messageBeans);
                } else {
                    mView.hideLoading();
                }
            }
        });
    }
}
