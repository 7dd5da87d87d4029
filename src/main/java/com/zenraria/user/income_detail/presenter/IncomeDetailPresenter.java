/*
 * Connects the income detail screen to its model. The constructor builds the model with this
 * presenter as its owner. loadRecords asks the model for one page and turns each HTTP reply into a
 * single view callback. A successful result has its "page" array parsed into beans and passed to
 * onLoadSuccess, and a transport failure or an unsuccessful result goes to onLoadError. detach
 * passes the model to HttpOptions.cancel and then drops it, so loadRecords must not be called
 * after detach.
 */
package com.zenraria.user.income_detail.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.income_detail.contract.IncomeDetailContract;
import com.zenraria.user.income_detail.model.IncomeDetailModel;
import com.zenraria.user.income_detail.model.InComeDetailBean;

import java.util.List;

public class IncomeDetailPresenter extends BasePresenter<IncomeDetailContract.Model, IncomeDetailContract.View2> implements IncomeDetailContract.Presenter {

    public IncomeDetailPresenter(IncomeDetailContract.View2 view) {
        super(view);

        mModel = new IncomeDetailModel(this);
    }

    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadRecords(int page, int pageSize) {
        mModel.requestRecords(page, pageSize, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Transport failures carry only a numeric code, so the view gets it as text, for
                // example "code:500".
                mView.onLoadError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    // The records sit under the "page" key of the response data and are parsed as
                    // a bean array before becoming a list.
                    List<InComeDetailBean> list = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), InComeDetailBean[].class);
                    mView.onLoadSuccess(list);
                } else {
                    mView.onLoadError(result.getMsg());
                }
            }
        });
    }
}
