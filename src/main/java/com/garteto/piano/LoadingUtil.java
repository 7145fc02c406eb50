/*
 * Shows and closes one non-cancelable loading dialog built from the wm_dialog_loading layout. The
 * dialog is 200dp wide, has a transparent window background and shows the given text. showLoading
 * keeps its dialog in the static loading field, so dismissLoading can close it, and so can the
 * lifecycle callback registered when the class is first loaded. createLoading builds the same
 * dialog but only hands it back. Both builders first close any tracked dialog, so at most one
 * tracked dialog is open at a time.
 */
package com.garteto.piano;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public final class LoadingUtil {
    /**
     * The one tracked dialog, null when none is showing; only showLoading sets it and only
     * dismissLoading clears it.
     */
    private static AlertDialog loading;

    static {
        // Registered once, when the class initializes, so the shared application must exist by
        // then; afterwards the destruction of any activity, not only the one that showed the
        // dialog, closes the tracked dialog.
        DemoApplication.getSharedApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dismissLoading();
            }
        });
    }

    private LoadingUtil() {

    }

    public static AlertDialog createLoading(Activity activity, String text) {
        // A finishing activity gets no new dialog: null is returned, so callers must check for it.
        if (activity.isFinishing())
            return null;
        dismissLoading();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.wm_dialog_loading, null);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .create();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null)
        {
            // Width is 200 density-independent pixels converted to px, e.g. 400 px at density 2.0,
            // while the height follows the content.
            window.setLayout((int)(200 * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) contentView.findViewById(R.id.tv_loading_text)).setText(text);

        // This dialog is not stored in loading, so neither dismissLoading nor the destroy callback
        // closes it; the caller shows and dismisses it.
        return dialog;
    }

    public static void dismissLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a second call, or the destroy callback, finds nothing to dismiss.
            loading = null;
        }
    }

    public static void showLoading(Activity activity, String text) {
        if (activity.isFinishing())
            return;
        dismissLoading();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.wm_dialog_loading, null);
        loading = new AlertDialog.Builder(activity)
                .setView(contentView)
                .create();
        loading.setCancelable(false);
        // Here the window size and background are applied after show, whereas createLoading
        // applies them before the caller shows the dialog.
        loading.show();

        Window window = loading.getWindow();
        if (window != null)
        {
            window.setLayout((int)(200 * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) contentView.findViewById(R.id.tv_loading_text)).setText(text);
    }
}
