/*
 * Turns the model's subject reply into banners for the view. loadThemes sends the request. A
 * successful reply's "page" array is parsed into themes, and each theme is wrapped as a banner
 * whose image is the theme's image and whose obj is the theme itself. The banners then go to
 * showBanners. An HTTP failure and a reply that is not a success both end in showError, so the
 * view always hears back once per call. detach cancels everything tagged with the model and clears
 * it, so loadThemes must not run after detach.
 */
package com.zenraria.store.ui.store.featured.presenter;

import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.base.mvp.BasePresenter;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.ui.store.featured.contract.FeaturedContract;
import com.zenraria.store.ui.store.featured.model.FeaturedModel;

import java.util.ArrayList;
import java.util.List;

public class FeaturedPresenter extends BasePresenter<FeaturedContract.Model, FeaturedContract.View2>
        implements FeaturedContract.Presenter {

    public FeaturedPresenter(FeaturedContract.View2 view2) {

        super(view2);

        mModel = new FeaturedModel(this);
    }

    @Override
    public void detach() {
        // Cancel before clearing mModel, because the model instance is the tag the request was
        // posted with.
        HttpOptions.cancel(mModel);
        mModel = null;
    }

    @Override
    public void loadThemes() {

        mModel.requestSubject(new HttpCallBack() {
            @Override
            public void onFailure(int code) {
                mView.showError("code:" + code);
            }

            @Override
            public void onResponse(HttpResult result) {

                if (result.isSuccess()) {

                    List<ThemeBean> themes = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"), ThemeBean[].class);

                    List<BannerBean> banners = new ArrayList<>();

                    for (ThemeBean theme : themes) {
                        BannerBean banner = new BannerBean();
                        banner.image = theme.image;
                        banner.obj = theme;
                        banners.add(banner);
                    }

                    mView.showBanners(banners);

                } else {
                    mView.showError(result.getMsg());
                }

            }
        });

    }
}
