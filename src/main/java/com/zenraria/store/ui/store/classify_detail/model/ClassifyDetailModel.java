/*
 * Turns a goods-page query into an HTTP POST. All arguments are sent as string form parameters,
 * and the caller's callback receives the reply. The request is tagged with this model instance,
 * which is the handle the presenter later uses to cancel it.
 */
package com.zenraria.store.ui.store.classify_detail.model;

import android.text.TextUtils;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.store.classify_detail.contract.ClassifyDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ClassifyDetailModel extends BaseModel<ClassifyDetailContract.ContractPresenter>
        implements ClassifyDetailContract.ContractModel {

    public ClassifyDetailModel(ClassifyDetailContract.ContractPresenter presenter) {
        super(presenter);
    }

    @Override
    public void requestGoods(String keyword, int cid, int page, int pageSize, int sort, HttpCallBack callback) {

        // Numbers are sent as strings. For example, page 2, pageSize 10, cid 5 and sort 0 become
        // "2", "10", "5" and "0".
        Map<String, String> params = new HashMap<>();
        params.put("currPage", page + "");
        params.put("pageSize", pageSize + "");
        params.put("cid", cid + "");
        // The keyword is added only when it is non-null and non-empty, so a category-only query
        // omits the parameter entirely.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("sort", sort + "");

        // Tagging with this instance lets HttpOptions.cancel(mModel) in the presenter's detach
        // drop this request.
        HttpOptions.url("https://store.example/v4.0/hdk/getKeywordItems")
                .params(params)
                .tag(this)
                .post(callback);
    }


}
