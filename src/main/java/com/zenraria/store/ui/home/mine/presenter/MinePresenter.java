/*
 * Connects the profile view to its model. The constructor builds a MineModel bound to this
 * presenter. loadUserInfo asks the model for user info, turns a successful response's data into a
 * UserInfoBean, and hands it to the view. detach cancels requests tagged with the model and drops
 * it, so it belongs at the end of the view's life.
 */
package com.zenraria.store.ui.home.mine.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.UserInfoBean;
import com.zenraria.store.ui.home.mine.contract.MineContract;
import com.zenraria.store.ui.home.mine.model.MineModel;

public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View2> implements MineContract.Presenter {
    public MinePresenter(MineContract.View2 view) {
        super(view);
        // mModel is created here, so loadUserInfo can be called as soon as construction returns.
        mModel = new MineModel(this);
    }

    @Override
    public void detach() {
        // Works because MineModel tags every request with itself; this must run before mModel is
        // cleared, or the reference needed for cancelling is lost.
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadUserInfo() {
        mModel.requestUserInfo(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                // Only successful results reach the view; other results leave the displayed values
                // as they were.
                if (httpResult.isSuccess()) {
                    UserInfoBean userInfoBean = JSONUtils.jsonToBean(httpResult.getData(), UserInfoBean.class);
                    mView.showUserInfo(userInfoBean);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }
}
