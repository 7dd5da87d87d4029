/*
 * Loads one page of friend records through FriendsDetailModel and passes the outcome to the view.
 * Failures and unsuccessful responses become error messages, and the "page" array becomes the
 * record list; on page 1 the "count" and "coins" totals are sent as well. cancel stops in-flight
 * requests and drops the model, so loadRecords must not be called after it.
 */
package com.zenraria.user.friends_detail.presenter;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.user.friends_detail.contract.FriendsDetailContract;
import com.zenraria.user.friends_detail.model.FriendsDetailBean;
import com.zenraria.user.friends_detail.model.FriendsDetailModel;

import java.util.List;

public class FriendsDetailPresenter extends BasePresenter<FriendsDetailContract.Model, FriendsDetailContract.View2> implements FriendsDetailContract.Presenter {

    public FriendsDetailPresenter(FriendsDetailContract.View2 view) {
        super(view);
        mModel = new FriendsDetailModel(this);
    }

    @Override
    public void loadRecords(int type, final int currPage, int pageSize) {
        mModel.requestRecords(type, currPage, pageSize, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Transport failures carry only a numeric code, shown as "code:" followed by that
                // number.
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.showError(result.getMsg());
                    return;
                }
                // Records reach the view before the totals.
                List<FriendsDetailBean> friendsDetailBeans = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), FriendsDetailBean[].class);
                mView.showRecords(friendsDetailBeans);

                // Totals are sent only for page 1, so later pages update only the records; missing
                // keys fall back to 0.
                if (currPage == 1) {
                    int count = JSONUtils.getInt(result.getData(), "count", 0);
                    int money = JSONUtils.getInt(result.getData(), "coins", 0);
                    mView.showTotals(count, money);
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Cancelling must come before clearing the field, because the requests were tagged with
        // this model instance.
        HttpOptions.cancel(mModel);
        mModel = null;
    }
}
