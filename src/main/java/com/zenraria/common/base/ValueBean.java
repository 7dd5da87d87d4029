/*
 * Carries the splash image from remote config and persists it. update writes the whole bean to the
 * disk cache under one key, and create reads it back, filling in a default image when none was
 * stored.
 */
package com.zenraria.common.base;

import android.text.TextUtils;

import com.zenraria.common.constants.HttpConstants;
import com.zenraria.common.diskcache.DiskCacheLoader;

public class ValueBean {

    public String splash_image;

    public String getSplash_image() {
        return splash_image;
    }

    public void setSplash_image(String splash_image) {
        this.splash_image = splash_image;
    }

    /**
     * Reads the bean that update() stores under "common_a". A null or empty splash_image falls
     * back to HttpConstants.SPLASH_IMAGE.
     */
    public static ValueBean create() {
        ValueBean bean = DiskCacheLoader.getInstance().getBean("common_a", ValueBean.class);
        if (TextUtils.isEmpty(bean.splash_image)) {
            bean.splash_image = HttpConstants.SPLASH_IMAGE;
        }
        return bean;
    }

    /**
     * Overwrites the cached entry, so the next create call sees this bean's values.
     */
    public static void update(ValueBean bean) {
        DiskCacheLoader.getInstance().put("common_a", bean);
    }
}
