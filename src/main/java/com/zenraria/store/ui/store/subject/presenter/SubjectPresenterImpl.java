/*
 * Loads a subject's goods for a SubjectView through its own SubjectModelImpl and turns the reply
 * into either a goods list or a failure message. Both transport errors and unsuccessful results go
 * to onLoadFailed. cancelRequest cancels by the model tag and then drops the model, so loadSubject
 * must not be called after it.
 */
package com.zenraria.store.ui.store.subject.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.subject.contract.SubjectContract;
import com.zenraria.store.ui.store.subject.model.SubjectModelImpl;

import java.util.List;

import org.json.JSONArray;

/**
 * Description: <Presenter for subject><br>
 */

public class SubjectPresenterImpl extends BasePresenter<SubjectContract.SubjectModel, SubjectContract.SubjectView> implements
        SubjectContract.SubjectPresenter {
    /**
     * @param view Subject view
     */
    public SubjectPresenterImpl(SubjectContract.SubjectView view) {
        super(view);
        mModel = new SubjectModelImpl(this);
    }

    @Override
    public void loadSubject(int id) {
        mModel.requestSubject(id, new HttpCallBack() {
            @Override
            public void onFailure(int errorCode) {
                // A transport failure carries only a numeric code, so the message is built from
                // it; for example, 404 becomes "code:404".
                mView.onLoadFailed("code:" + errorCode);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.onLoadFailed(result.getMsg());
                } else {
                    // Goods are read from the "page" array inside the result data and mapped
                    // through GoodsBean[] into a list.
                    JSONArray jsonArray = JSONUtils.getArray(result.getData(), "page");
                    List<GoodsBean> goods = JSONUtils.jsonToList(jsonArray, GoodsBean[].class);
                    mView.showGoods(goods);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        HttpOptions.cancel(mModel);
        // With mModel null, any later loadSubject call has no model to send through.
        mModel = null;
    }
}
