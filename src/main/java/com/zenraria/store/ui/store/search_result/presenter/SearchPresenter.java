/*
 * Sits between a search view and a SearchModel it creates itself. Each search call goes to the
 * model. The callback turns a failure into searchError, and turns a response into a parsed goods
 * list plus the next cursors for searchSuccess. detach cancels the model's requests and sets it to
 * null, so search only works before detach.
 */
package com.zenraria.store.ui.store.search_result.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.ui.store.search_result.contract.SearchContract;
import com.zenraria.store.ui.store.search_result.model.SearchModel;

import java.util.List;

/**
 * 用于逻辑处理
 */
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View2>
        implements SearchContract.Presenter {

    public SearchPresenter(SearchContract.View2 view) {
        super(view);
        mModel = new SearchModel(this);
    }


    @Override
    public void detach() {
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void search(String keyword, long minId, long tbP, int sort) {
        mModel.search(keyword, minId, tbP, sort, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                mView.searchError(code);
            }

            @Override
            public void onResponse(HttpResult result) {
                // If the response lacks tb_p or min_id, 1 is used, which is the same starting
                // value both views use for a first page.
                long tbP = JSONUtils.getLong(result.getData(), "tb_p", 1L);
                long minId = JSONUtils.getLong(result.getData(), "min_id", 1L);
                // The goods come from the page array inside the response data, parsed as GoodsBean
                // elements.
                List<GoodsBean> goods = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), GoodsBean[].class);

                mView.searchSuccess(goods, minId, tbP);
            }
        });
    }
}
