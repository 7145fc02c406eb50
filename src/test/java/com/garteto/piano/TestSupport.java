package com.garteto.piano;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Helpers the tests share.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until DemoApplication has loaded its data. */
    public static void waitForLoad() throws InterruptedException {
        for (int i = 0; i < 500 && !DemoApplication.isLoadFinish; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
