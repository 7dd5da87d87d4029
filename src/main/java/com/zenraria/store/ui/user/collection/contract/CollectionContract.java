package com.zenraria.store.ui.user.collection.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;

import java.util.List;

/**
 * Description: <MVP for collection><br>
 */

public interface CollectionContract {
    /**
     * The presenter reports results here. cancelRequest is its success signal for loadGoods.
     */
    interface CollectionView {
        void showRecords(List<GoodDetailBean> records);

        void onLoadFailed(int code);

        void onOperationFailed();

        /**
         * Called by the presenter when a loadGoods request succeeds.
         */
        void cancelRequest();
    }

    interface CollectionPresenter {

        /**
         * pageIndex and pagePerSize reach the server as currPage and pageSize.
         */
        void loadRecords(int type, int pageIndex, int pagePerSize);

        /**
         * goodId is sent as "status" and goldKey as "good".
         */
        void loadGoods(int type, int goodId, String goldKey);

        void cancelRequest();
    }

    interface CollectionModel {
        void queryRecords(int type, int pageIndex, int pagePerSize, HttpCallBack callBack);

        void queryGoods(int type, int goodId, String goldKey, HttpCallBack callBack);
    }
}
