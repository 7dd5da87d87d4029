/*
 * Posts the page request for income records and passes the reply untouched to the caller's
 * callback.
 */
package com.zenraria.user.income_detail.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.user.income_detail.contract.IncomeDetailContract;

public class IncomeDetailModel extends BaseModel<IncomeDetailContract.Presenter> implements IncomeDetailContract.Model {

    public IncomeDetailModel(IncomeDetailContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void requestRecords(int currPage, int pageSize, HttpCallBack callBack) {
        // Page values are sent as strings built by concatenation; for example, currPage 2 and
        // pageSize 20 become "2" and "20". The model itself is the request tag.
        HttpOptions.url("https://www.app.example/v4.0/coins/withdrawRecord")
                .params("currPage",""+currPage)
                .params("pageSize",""+pageSize)
                .tag(this)
                .post(callBack);
    }
}
