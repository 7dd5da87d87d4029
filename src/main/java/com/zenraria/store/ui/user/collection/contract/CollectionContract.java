package com.zenraria.store.ui.user.collection.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;

import java.util.List;

/**
 * Description: <MVP for collection><br>
 */

public interface CollectionContract {
    /**
     * The presenter reports results here. onRecordRemoved is its success signal for
     * submitRecord.
     */
    interface CollectionView {
        void showRecords(List<GoodDetailBean> records);

        void onLoadFailed(int code);

        void onOperationFailed();

        /**
         * Called by the presenter when a submitRecord request succeeds.
         */
        void onRecordRemoved();
    }

    interface CollectionPresenter {

        /**
         * pageIndex and pagePerSize reach the server as currPage and pageSize.
         */
        void loadRecords(int type, int pageIndex, int pagePerSize);

        void submitRecord(int type, int status, String good);

        void cancelRequest();
    }

    interface CollectionModel {
        void queryRecords(int type, int pageIndex, int pagePerSize, HttpCallBack callBack);

        void submitRecord(int type, int status, String good, HttpCallBack callBack);
    }
}
