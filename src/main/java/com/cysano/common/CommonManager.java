package com.cysano.common;

import android.app.Application;

/**
 * Holds the application for the common library; AppManager.init calls init first.
 */
public class CommonManager {
    private static final CommonManager INSTANCE = new CommonManager();
    private Application application;

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
