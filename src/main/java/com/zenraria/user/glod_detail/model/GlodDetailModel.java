/*
 * Posts a paged coin-record request, sending page, page size and type as string form parameters,
 * and hands the reply to the caller's callback. The request is tagged with the model itself so the
 * presenter can cancel it by that tag on detach.
 */
package com.zenraria.user.glod_detail.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.glod_detail.contract.GlodDetailContract;

/**
 * 金币明细
 */
public class GlodDetailModel extends BaseModel<GlodDetailContract.GlodDetailPresenterApi> implements
        GlodDetailContract
                .GlodDetailModelApi {

    public GlodDetailModel(GlodDetailContract.GlodDetailPresenterApi presenterApi) {
        super(presenterApi);
    }

    @Override
    public void fetchRecords(int page, int pageSize, int type, HttpCallBack callBack) {
        HttpOptions.url("https://www.shop-api.example/v4.0/coins/coinsRecord")
                .params("currPage", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .params("type", String.valueOf(type))
                .tag(this)
                .post(callBack);
    }
}
