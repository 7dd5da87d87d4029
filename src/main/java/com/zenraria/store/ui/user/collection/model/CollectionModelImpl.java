/*
 * Sends the two collection requests for a presenter, a paged record query and a record submit.
 * Each is a POST whose numeric arguments go out as strings, tagged with this model instance.
 */
package com.zenraria.store.ui.user.collection.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.store.ui.user.collection.contract.CollectionContract;

public class CollectionModelImpl extends BaseModel<CollectionContract.CollectionPresenter> implements
        CollectionContract.CollectionModel {
    public CollectionModelImpl(CollectionContract.CollectionPresenter presenter) {
        super(presenter);
    }

    @Override
    public void queryRecords(int type, int pageIndex, int pagePerSize, HttpCallBack callBack) {
        // pageIndex and pagePerSize are sent as currPage and pageSize; for example, 1 and 20
        // become "1" and "20".
        HttpOptions
                .url("https://api.store.example/v4.0/store/queryGoodRecord")
                .params("type", type + "")
                .params("currPage", pageIndex + "")
                .params("pageSize", pagePerSize + "")
                .tag(this)
                .post(callBack);
    }

    /**
     * good is sent as given, while type and status are converted to strings the same way as in
     * queryRecords.
     */
    @Override
    public void submitRecord(int type, int status, String good, HttpCallBack callBack) {
        // Uses the same tag as queryRecords, so one cancel covers both.
        HttpOptions
                .url("https://api.store.example/v4.0/store/goodsRecord")
                .params("type", type + "")
                .params("status", status + "")
                .params("good", good)
                .tag(this)
                .post(callBack);
    }
}
