/*
 * Declares the model, presenter and view roles of the item detail screen: model methods start
 * requests and report through an HttpCallBack, presenter methods drive them and translate the
 * results, and View2 receives those results as display calls.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

public interface GoodDetailContract {

    interface Model {
        void submitAction(int type, int status, String good, HttpCallBack callback);

        void fetchGoodStatus(long id, HttpCallBack httpCallBack);

        void fetchGoodsPage(String gid, HttpCallBack httpCallBack);
    }

    interface Presenter {
        void detach();

        void submitAction(int type, int status, String good);

        void loadGoodStatus(long id);

        void loadGoodsPage(String gid);


        void createPoster(String itemid, GoodsBean mGoods, GoodDetailBean mGoodDetail);
    }

    interface View2 {

        void showGoodDetail(GoodDetailBean detail);

        void showGoodsPage(List<GoodsBean> goods);

        /**
         * On a network failure the message passed here is empty.
         */
        void showLoadError(String msg);

        /**
         * Both flags arrive as false whenever the status request fails or the server reports
         * failure.
         */
        void showGoodStatus(boolean isCollection, boolean isCoupon);

        /**
         * The presenter passes back the type and status it submitted.
         */
        void onSubmitSuccess(int type, int status);

        void showToast(String msg);

        void showErrorMessage(String msg);
    }
}
