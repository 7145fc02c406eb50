/*
 * Reads the running app's label, version code and version name from the package manager.
 * getInstance stores the given context in a static field shared by the one instance, so each call
 * replaces the context that later lookups use. Failures are printed and turned into null or the
 * string -1.
 */
package com.cysano.common.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

    private static Context appContext;

    public static synchronized AppInfo getInstance(Context context) {
        appContext = context;
        return Holder.instance;
    }

    private AppInfo() {
    }

    /**
     * The holder idiom creates the instance only when getInstance first touches this class,
     * relying on class initialization for thread safety.
     */
    private static class Holder {
        private static AppInfo instance = new AppInfo();
    }


    public String getAppName() {
        try {
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            String appName = appContext.getResources().getString(labelRes);
            return appName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static PackageInfo getPackageInfo2(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
    }

    public String getVersionCode() {
        // Kept as the result when the lookup throws, so a failure reads as the text -1.
        String code = "-1";
        try {
            PackageInfo packageInfo = getPackageInfo2(appContext);
            code = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public String getVersionName() {
        String name = "-1";
        try {
            PackageInfo packageInfo = getPackageInfo2(appContext);
            name = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }
}
