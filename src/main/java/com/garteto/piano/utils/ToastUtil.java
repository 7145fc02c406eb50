/*
 * Shows short messages through one Toast that is reused, so a new message replaces the current
 * text instead of stacking a new toast.
 */
package com.garteto.piano.utils;

import android.widget.Toast;

import com.garteto.piano.DemoApplication;

public class ToastUtil {

    private static Toast toast;

    /**
     * 打开消息提示框
     * @param msg
     */
    public static void showToast(String msg) {
        if (toast == null){
            // The application context is used, so the toast does not hold any screen.
            toast = Toast.makeText(DemoApplication.getSharedApplication(), msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }
        toast.show();
    }
}
