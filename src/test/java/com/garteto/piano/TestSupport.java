package com.garteto.piano;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.view.PianoView;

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

    /** A finger's tap on a key, as the user would give it. */
    public static void tap(PianoView piano, PianoKey key) {
        Rect area = key.getAreaOfKey()[0];
        float x = area.centerX() - piano.getScrollX();
        float y = key.getType() == Piano.PianoKeyType.WHITE ? area.bottom - 5 : area.centerY();
        long now = SystemClock.uptimeMillis();
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        piano.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
