/*
 * Turns the model's HTTP reply into records for the view: a transport failure becomes an error
 * text of the form code:N, a reply that is not successful passes its message to showError, and a
 * successful reply has the page array under its data parsed into GlodDetailBean objects for
 * showRecords. detach cancels requests tagged with the model and drops it.
 */
package com.zenraria.user.glod_detail.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.glod_detail.contract.GlodDetailContract;
import com.zenraria.user.glod_detail.model.GlodDetailBean;
import com.zenraria.user.glod_detail.model.GlodDetailModel;

import java.util.List;

public class GlodDetailPresenter extends BasePresenter<GlodDetailContract.GlodDetailModelApi,
        GlodDetailContract
                .GlodDetailView>
        implements GlodDetailContract.GlodDetailPresenterApi {

    public GlodDetailPresenter(GlodDetailContract.GlodDetailView view) {
        super(view);
        mModel = new GlodDetailModel(this);
    }

    @Override
    public void loadRecords(int page, int pageSize, int type) {
        mModel.fetchRecords(page, pageSize, type, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // For example, a failure code of 500 reaches the view as code:500.
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.showError(result.getMsg());
                    return;
                }
                List<GlodDetailBean> list = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), GlodDetailBean[].class);
                mView.showRecords(list);
            }
        });

    }

    @Override
    public void detach() {
        // Cancels by the model instance because fetchRecords tags each request with it; after this
        // mModel is null, so loadRecords must not be called again.
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
