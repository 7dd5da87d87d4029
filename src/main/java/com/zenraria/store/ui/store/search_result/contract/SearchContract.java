/*
 * Ties the search view, presenter and model together. The presenter passes a keyword, two paging
 * cursors and a sort code to the model, and the model's callback ends in either searchError or
 * searchSuccess on the view.
 */
package com.zenraria.store.ui.store.search_result.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

public interface SearchContract {
    interface View2 {

        void searchError(int code);

        void searchSuccess(List<GoodsBean> list, long minId, long tbP);

    }

    interface Presenter {

        void search(String keyword, long minId, long tbP, int sort);

        void detach();
    }

    interface Model {

        void search(String keyword, long minId, long tbP, int sort, HttpCallBack callBack);
    }
}
