/*
 * Declares the featured screen's three roles: a presenter that loads themes, a model that sends
 * the request, and a view that shows banners or an error.
 */
package com.zenraria.store.ui.store.featured.contract;

import com.zenraria.common.banner.BannerBean;
import com.zenraria.common.network.HttpCallBack;

import java.util.List;

public interface FeaturedContract {

    interface Presenter {

        void detach();

        void loadThemes();

    }

    interface Model {

        void requestSubject(HttpCallBack callBack);

    }

    interface View2 {

        void showError(String msg);

        void showBanners(List<BannerBean> banners);

    }
}
