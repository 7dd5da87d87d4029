/*
 * Connects the item detail view to GoodDetailModelImpl and ItemDetailApi: each presenter method
 * starts one request with an anonymous callback, and that callback turns success or failure into a
 * single View2 call. Status, action and page requests share the model created in the constructor,
 * while poster creation goes through ItemDetailApi instead. detach cancels both kinds of pending
 * work.
 */
package com.zenraria.store.ui.store.good_detail;

import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.GoodDetailBean;
import com.zenraria.store.bean.GoodsBean;
import com.zenraria.store.utils.api.ItemDetailApi;

import java.util.List;

public class GoodDetailPresenter extends BasePresenter<GoodDetailContract.Model, GoodDetailContract.View2>
        implements GoodDetailContract.Presenter {

    public GoodDetailPresenter(GoodDetailContract.View2 view) {
        super(view);
        mModel = new GoodDetailModelImpl(this);
    }

    @Override
    public void detach() {
        // Cancels through HttpOptions whatever is tied to the model before the reference is
        // dropped; ItemDetailApi requests are cancelled through its static method because poster
        // requests are started outside the model.
        HttpOptions.cancel(mModel);
        mModel = null;
        ItemDetailApi.cancelRequests();
    }

    @Override
    public void submitAction(final int type, final int status, String good) {

        mModel.submitAction(type, status, good, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Network-level failure gives only a numeric code, so it is appended to a fixed
                // message.
                mView.showErrorMessage("未知错误:code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    mView.onSubmitSuccess(type, status);
                } else {
                    mView.showErrorMessage(result.getMsg());
                }
            }
        });
    }

    @Override
    public void loadGoodStatus(long id) {

        mModel.fetchGoodStatus(id, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // Any failure, network or server, falls back to both flags false, so the view
                // always receives a state.
                mView.showGoodStatus(false, false);
            }

            @Override
            public void onResponse(HttpResult result) {
                if (result.isSuccess()) {
                    // A missing key in the response data also reads as false.
                    boolean isCollection = JSONUtils.getBoolean(result.getData(), "isCollection", false);
                    boolean isCoupon = JSONUtils.getBoolean(result.getData(), "isCoupon", false);
                    mView.showGoodStatus(isCollection, isCoupon);

                } else {
                    mView.showGoodStatus(false, false);
                }
            }
        });
    }

    @Override
    public void loadGoodsPage(String gid) {

        mModel.fetchGoodsPage(gid, new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                // No server message exists on a network failure, so an empty one is passed.
                mView.showLoadError("");
            }

            @Override
            public void onResponse(HttpResult result) {
                if (!result.isSuccess()) {
                    mView.showLoadError(result.getMsg());
                    return;
                }

                // The goods list is read from the "page" array inside the response data.
                List<GoodsBean> goods = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), GoodsBean[].class);

                mView.showGoodsPage(goods);
            }
        });
    }

    @Override
    public void createPoster(String itemid, GoodsBean goods, GoodDetailBean detail) {
        // Poster building does not use the model; the loaded detail is shown through
        // showGoodDetail and errors appear as a toast.
        ItemDetailApi api = ItemDetailApi.create(itemid);
        api.setGoodsBean(goods);
        api.setGoodDetail(detail);
        api.excute(new ItemDetailApi.ItemDetailListener() {
            @Override
            public void onError(int status, String error) {
                mView.showToast(error);
            }

            @Override
            public void onLoaded(GoodDetailBean goodDetail) {
                mView.showGoodDetail(goodDetail);
            }
        });
    }
}
