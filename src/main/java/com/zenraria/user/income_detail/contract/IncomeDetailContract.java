/*
 * Declares the income-record roles: the model posts a page request, the presenter loads a page and
 * detaches, and the view receives the records or an error string.
 */
package com.zenraria.user.income_detail.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.income_detail.model.InComeDetailBean;

import java.util.List;

public interface IncomeDetailContract {
    interface Model{
        void requestRecords(int currPage,int pageSize, HttpCallBack callBack);
    }

    interface View2{
        void onLoadSuccess(List<InComeDetailBean> list);
        void onLoadError(String info);
    }

    interface Presenter{
        void loadRecords(int currPage,int pageSize);
        void detach();
    }
}
