/*
 * Connects the coins view to GlodModel: it creates the model with itself, and each load method
 * issues one request whose callback sends failures to the matching error method and successful
 * data to the matching show method. detach cancels requests tagged with the model and drops it, so
 * the load methods need to be called before detach.
 */
package com.zenraria.user.glod.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.glod.contract.GlodContract;
import com.zenraria.user.glod.model.GlodBean;
import com.zenraria.user.glod.model.GlodModel;

public class GlodPresenter extends BasePresenter<GlodContract.Model,
        GlodContract.View2>
        implements GlodContract.Presenter {

    public GlodPresenter(GlodContract.View2 view2) {
        super(view2);

        mModel = new GlodModel(this);
    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadCoins() {
        mModel.fetchCoins(new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Transport failures carry only a numeric code, so the view gets it as "code:"
                // plus the number, for example "code:500".
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                // A response can arrive yet report failure; its server message goes to the view
                // and no bean is parsed.
                if (!result.isSuccess()) {
                    mView.showError(result.getMsg());
                    return;
                }

                GlodBean bean = JSONUtils.jsonToBean(result.getData(), GlodBean.class);
                mView.showCoins(bean);
            }
        });
    }

    @Override
    public void loadAlipayInfo() {
        mModel.fetchAlipayInfo(new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                mView.showAlipayError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.showAlipayError(result.getMsg());
                    return;
                }

                // Each key is read with "" as its default, and the two values are passed to the
                // view in name, nick order.
                String name = JSONUtils.getString(result.getData(), "name", "");
                String nick = JSONUtils.getString(result.getData(), "nick", "");
                mView.showAlipayInfo(name, nick);
            }
        });
    }
}
