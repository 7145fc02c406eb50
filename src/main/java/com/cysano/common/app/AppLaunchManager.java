package com.cysano.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Tells this launch's RunState from the version code stored by the previous launch.
 */
public class AppLaunchManager {
    private static final String TAG = "AppLaunchManager";
    private static final String PREFS = "app_launch";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final AppLaunchManager INSTANCE = new AppLaunchManager();

    private SharedPreferences preferences;
    private RunState runState = RunState.Unknown;

    public static AppLaunchManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        preferences = AppManager.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * NewlyInstalled when no launch was recorded, Latest when the recorded version code is this
     * one, Upgrade when it is lower.
     */
    public RunState checkRunState() {
        int stored = preferences.getInt(KEY_VERSION_CODE, -1);
        int current = AppManager.getVersionCode();
        if (stored == -1) {
            runState = RunState.NewlyInstalled;
        } else if (stored == current) {
            runState = RunState.Latest;
        } else if (stored < current) {
            runState = RunState.Upgrade;
        } else {
            runState = RunState.Unknown;
        }
        Log.d(TAG, "checkRunState: " + runState);
        return runState;
    }

    public void recordLaunch() {
        preferences.edit().putInt(KEY_VERSION_CODE, AppManager.getVersionCode()).apply();
    }
}
