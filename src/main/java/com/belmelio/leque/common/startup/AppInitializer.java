package com.belmelio.leque.common.startup;

import android.app.Application;

import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;

/**
 * Startup of the common utilities that keep the application context.
 */
public class AppInitializer {

    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        DensityUtils.context = application;
    }
}
