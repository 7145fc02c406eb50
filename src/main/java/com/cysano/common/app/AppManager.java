/*
 * Keeps the Application in a static field set by init, which then starts common setup and launch
 * checks and registers an activity tracker for lifecycle events. isDebug, getVersionCode and
 * getApplication read the stored application, so they depend on init having run first.
 */
package com.cysano.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cysano.common.CommonManager;

import core.util.app.lifecycle.ActivityTracker;

public class AppManager {
    private static final String TAG = "AppManager";

    private static Application application;
    private static ActivityTracker activityTracker = new ActivityTracker();

    /**
     * 初始化
     */
    public static void init(Application application) {
        // Stored first because isDebug, called by the log line below, reads this field.
        AppManager.application = application;
        CommonManager.getInstance().init(application);
        Log.d(TAG, "isApkDebugable:" + isDebug());
        AppLaunchManager.getInstance().init();
        AppLaunchManager.getInstance().checkRunState();
        AppLaunchManager.getInstance().recordLaunch();
        // Registered last, so the tracker only receives lifecycle events from this point on.
        application.registerActivityLifecycleCallbacks(activityTracker);
    }

    public static Activity getTopActivity() {
        return activityTracker.getTopActivity();
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        try {
            ApplicationInfo info = application.getApplicationInfo();
            // Tests the debuggable bit; any exception, such as from a null application before
            // init, gives false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getVersionCode() {
        int verCode = 0;
        try {
            Context context = AppManager.getApplication();
            String packName = context.getPackageName();
            // A NameNotFoundException leaves the default 0 as the result.
            verCode = context.getPackageManager().getPackageInfo(packName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

}
