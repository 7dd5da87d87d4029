/*
 * Declares the help-list roles: the model posts a request for a position, the presenter loads and
 * detaches, and the view receives either parsed items or an error string.
 */
package com.zenraria.user.help.contract;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.user.help.model.HelplBean;

import java.util.List;

public interface HelpContract {

    interface Model{
        void requestList(String position, HttpCallBack callBack);
    }

    interface View2{
        void onLoadSuccess(List<HelplBean> resultList);
        void onLoadError(String info);
    }

    interface Presenter{
        void loadList(String position);
        void detach();
    }


}
