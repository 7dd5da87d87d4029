/*
 * Declares the three roles of the classify-detail screen. The presenter asks for one page of goods
 * by keyword, category id, page, page size and sort. The model issues that request with a
 * callback. The view receives either an error message or the goods list.
 */
package com.zenraria.store.ui.store.classify_detail.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

public interface ClassifyDetailContract {
    interface ContractPresenter {
        void detach();

        void loadGoods(String keyword, int cid, int page, int pageSize, int sort);
    }

    interface ContractView {
        void showError(String err);

        void showGoods(List<GoodsBean> list);
    }

    interface ContractModel {

        void requestGoods(String keyword, int cid, int page, int pageSize, int sort, HttpCallBack callback);

    }
}
