/*
 * Declares the three roles of the coin-record screen: the presenter loads a page of records, the
 * model fetches them over HTTP into a callback, and the view shows the records or an error.
 */
package com.zenraria.user.glod_detail.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.glod_detail.model.GlodDetailBean;

import java.util.List;

public interface GlodDetailContract {

    interface GlodDetailPresenterApi {

        void loadRecords(int page, int pageSize, int type);

        void detach();
    }

    interface GlodDetailModelApi {

        void fetchRecords(int page, int pageSize, int type, HttpCallBack callBack);
    }

    interface GlodDetailView {

        void showRecords(List<GlodDetailBean> coinsRecord);

        void showError(String msg);
    }
}
