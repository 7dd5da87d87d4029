/*
 * Fetches the banner list for one location from the store/banner endpoint. The "page" array is
 * parsed into ThemeBean objects and handed to the listener. Server errors and transport failures
 * both arrive at onError, as a single message string.
 */
package com.zenraria.store.utils.api;

import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

public class ThemeApi {
    /**
     * All instances share this tag, so cancelRequests cancels every pending banner load.
     */
    public static String TAG = "ThemeApi";
    public ThemeListener listener;

    public static ThemeApi create() {
        return new ThemeApi();
    }

    public static void cancelRequests() {
        HttpOptions.cancel(TAG);
    }

    /**
     * Each call replaces the listener. A pending response is delivered to whichever listener was
     * set last.
     */
    public void loadBanners(String location, ThemeListener listener) {
        this.listener = listener;
        HttpOptions.url("https://store.example/v4.0/store/banner")
                .params("location", location)
                .tag(TAG)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // A server-side failure passes only the server's message. The code is
                        // dropped.
                        if (!result.isSuccess()) {
                            ThemeApi.this.listener.onError(result.getMsg());
                            return;
                        }
                        // The "page" array is parsed into ThemeBean objects and handed to
                        // onLoaded.
                        List<ThemeBean> bannerList = JSONUtils.jsonToList(JSONUtils.getArray(result.getData(), "page"),
                                ThemeBean[].class);
                        ThemeApi.this.listener.onLoaded(bannerList);
                    }

                    @Override
                    public void onFailure(int status) {
                        // Transport failures become a message such as "code:500", since this
                        // listener has no code parameter.
                        ThemeApi.this.listener.onError("code:" + status);
                    }
                });
    }

    public interface ThemeListener {
        /***
         * 加载首页轮播成功
         */
        void onLoaded(List<ThemeBean> themeBeanList);

        /***
         * banner错误
         */
        void onError(String msg);
    }
}
