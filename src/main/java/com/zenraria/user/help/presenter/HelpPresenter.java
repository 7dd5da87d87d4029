/*
 * Creates its own HelpModel and forwards loadList to it. A successful reply becomes a list of help
 * items for the view, and a failure becomes an error string. detach passes the model to
 * HttpOptions.cancel and then drops it.
 */
package com.zenraria.user.help.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.help.contract.HelpContract;
import com.zenraria.user.help.model.HelpModel;
import com.zenraria.user.help.model.HelplBean;

import java.util.List;

public class HelpPresenter extends BasePresenter<HelpContract.Model, HelpContract.View2> implements HelpContract.Presenter{
    public HelpPresenter(HelpContract.View2 view) {
        super(view);
        mModel = new HelpModel(this);
    }

    @Override
    public void loadList(String position) {
        mModel.requestList(position, new HttpCallBack() {
            @Override
            public void onResponse(HttpResult result) {
                // Reads the "page" array from the reply data and converts it into HelplBean
                // objects through the array class.
                List<HelplBean> resultList = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(),"page"), HelplBean[].class);
                mView.onLoadSuccess(resultList);
            }

            @Override
            public void onFailure(int code) {
                // The view gets only the numeric code; for example, a failure code of 404 becomes
                // "code:404".
                mView.onLoadError("code:"+code);
            }
        });
    }

    @Override
    public void detach() {
        // The model used itself as the request tag, so it must be passed here before mModel is
        // cleared.
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
