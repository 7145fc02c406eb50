/*
 * Builds a market details link from the activity's own package name and starts it. When no
 * installed app can handle that link, the ActivityNotFoundException is caught and a short toast is
 * shown instead.
 */
package com.cysano.common.version;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens this app's page in the app market.
 */
public class JumpOperation {
    private final Activity activity;

    public JumpOperation(Activity activity) {
        this.activity = activity;
    }

    public void jump() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开应用市场的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
