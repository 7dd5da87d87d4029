/*
 * Sends the search as a POST and hands the outcome to the caller's callback. The keyword, the two
 * paging cursors and the sort code all go as string parameters.
 */
package com.zenraria.store.ui.store.search_result.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.store.search_result.contract.SearchContract;

/**
 * 产生网络请求及接收请求结果
 */
public class SearchModel extends BaseModel<SearchContract.Presenter>
        implements SearchContract.Model {


    public SearchModel(SearchContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void search(String keyword, long minId, long tbP, int sort, HttpCallBack callBack) {
        // The request is tagged with this model instance, and the presenter's detach passes this
        // same instance to HttpOptions.cancel.
        HttpOptions.url("https://api.shop.example/v4.0/hdk/search")
                .params("keyword", keyword)
                .params("min_id", minId + "")
                .params("tb_p", tbP + "")
                .params("sort", sort + "")
                .tag(this)
                .post(callBack);
    }
}
