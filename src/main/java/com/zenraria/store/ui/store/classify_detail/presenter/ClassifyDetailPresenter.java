/*
 * Connects the classify-detail view to its model. loadGoods passes the query to the model and
 * turns the HTTP reply into either showError or showGoods on the view. Failures and unsuccessful
 * results both become error messages. Successful results are parsed into a list of GoodsBean.
 * detach cancels the model's requests and releases the model, so loadGoods must not be called
 * afterwards.
 */
package com.zenraria.store.ui.store.classify_detail.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.R;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.classify_detail.contract.ClassifyDetailContract;
import com.zenraria.store.ui.store.classify_detail.model.ClassifyDetailModel;

import java.util.List;

public class ClassifyDetailPresenter
        extends BasePresenter<ClassifyDetailContract.ContractModel, ClassifyDetailContract.ContractView>
        implements ClassifyDetailContract.ContractPresenter {

    public ClassifyDetailPresenter(ClassifyDetailContract.ContractView view) {
        super(view);
        // The model receives a back-reference to this presenter as soon as the presenter is
        // constructed.
        mModel = new ClassifyDetailModel(this);
    }

    @Override
    public void detach() {
        // Requests are cancelled by the model instance they were tagged with. After this, mModel
        // is null.
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadGoods(String keyword, int cid, int page, int pageSize, int sort) {
        mModel.requestGoods(keyword, cid, page, pageSize, sort, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // A transport failure with code 500, for example, yields the localized
                // request-error text followed by ",code:500".
                String msg = Res.getStr(R.string.request_error) + ",code:" + code;
                mView.showError(msg);
            }

            @Override
            public void onResponse(HttpResult result) {
                // A reply that arrived but reports failure passes the server's message straight to
                // the view.
                if (!result.isSuccess()) {
                    mView.showError(result.getMsg());
                    return;
                }

                // The goods are read from the "page" array inside the result's data and mapped to
                // GoodsBean objects.
                List<GoodsBean> list = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), GoodsBean[].class);
                mView.showGoods(list);
            }
        });
    }
}
