/*
 * Holds app-wide state that is set up at startup. init stores the context, copies the display size
 * into ScreenUtils, starts the analytics SDK and may switch SDK mode on based on the package name.
 * initConfig posts the product id to the config endpoint and passes the parsed reply to
 * ValueBean.update, which caches it on disk for ValueBean.create to read later.
 */
package com.zenraria.common.base;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zenraria.common.constants.Res;
import com.zenraria.common.network.HttpCallBack;
import com.zenraria.common.network.HttpOptions;
import com.zenraria.common.network.HttpResult;
import com.zenraria.common.utils.JSONUtils;
import com.zenraria.common.utils.ScreenUtils;
import com.umeng.commonsdk.UMConfigure;

public class Config {

    public static boolean mIsSdk;

    /**
     * Static and set only by init, so readers get null until init has run.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        ScreenUtils.HEIGHT = dm.heightPixels;
        ScreenUtils.WIDTH = dm.widthPixels;


        UMConfigure.init(context, 1, null);

        // Any package name other than "com.zenraria.red" turns SDK mode on, and nothing here
        // turns it off again.
        if (!context.getPackageName().equals("com.zenraria.red")) {
            mIsSdk = true;
        }

    }

    public static void initConfig() {
        // The product id comes from Res.getMetaInt("product") and becomes a string by
        // concatenation with "". Failures are ignored, so whatever ValueBean was cached earlier
        // stays in place.
        HttpOptions.url("https://www.app.example/v4.0/manage/config")
                .params("product_id", "" + Res.getMetaInt("product"))
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {

                        ValueBean bean = JSONUtils.jsonToBean(result.getData(), ValueBean.class);
                        ValueBean.update(bean);

                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
    }

    public static boolean isSdk() {
        return mIsSdk;
    }
}
