/*
 * Tells whether the app holds a permission by comparing ContextCompat.checkSelfPermission's result
 * with PERMISSION_GRANTED; any other result gives false.
 */
package com.garteto.piano.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class AdMessageUtil {
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
