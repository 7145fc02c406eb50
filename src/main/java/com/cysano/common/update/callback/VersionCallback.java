/*
 * Hooks for a version check: error and status messages, plus a request whose outcome comes back
 * through ResultCallback as info or an exception.
 */
package com.cysano.common.update.callback;

import com.cysano.common.update.model.VersionInfo;

public interface VersionCallback {

    void onError(String err);

    void onStatus(String status);

    void requestVersion(ResultCallback callback);

    interface ResultCallback {
        void onResult(VersionInfo versionInfo, Exception err);
    }
}
