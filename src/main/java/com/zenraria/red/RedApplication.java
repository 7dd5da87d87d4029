/*
 * Application.onCreate runs once per process, before any activity starts. Here StoreSdk.init
 * receives the application first, and Config.initConfig runs after it.
 */
package com.zenraria.red;

import android.app.Application;

import com.zenraria.common.base.Config;
import com.zenraria.store.utils.StoreSdk;

/**
 * The app's start: the store with the default trade settings, then the server's config.
 */
public class RedApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StoreSdk.init(this, "", "", "", "");
        Config.initConfig();
    }
}
