/*
 * Splits subject-goods loading into three roles: the presenter calls the model with an id and an
 * HttpCallBack, then answers the view with goods or a failure message.
 */
package com.zenraria.store.ui.store.subject.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.store.bean.GoodsBean;

import java.util.List;

/**
 * Description: <MVP for subject><br>
 */

public interface SubjectContract {
    interface SubjectView {
        void showGoods(List<GoodsBean> goods);

        void onLoadFailed(String msg);
    }

    interface SubjectPresenter {

        void loadSubject(int id);

        void cancelRequest();
    }

    interface SubjectModel {
        void requestSubject(int id, HttpCallBack callBack);
    }
}
