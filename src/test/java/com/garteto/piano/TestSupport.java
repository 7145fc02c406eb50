package com.garteto.piano;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garteto.piano.entity.Piano;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.view.PianoView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Helpers the tests share.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds. Another thread's work takes no fixed time, so
     * this waits for its result, for a minute at most.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("still not so after a minute");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until DemoApplication has loaded its data. */
    public static void waitForLoad() throws Exception {
        waitUntil(() -> DemoApplication.isLoadFinish);
    }

    /** Starts the launcher activity as Android does and then the screen it opens; waits for the data. */
    public static Activity startApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        Activity next = start(shadowOf(splash).getNextStartedActivity());
        waitForLoad();
        return next;
    }

    /** From the app's start, the home menu's 自由弹奏: free play. */
    public static MainActivity startFreePlay() throws Exception {
        return (MainActivity) next(startApp(), R.id.rl_musicfree);
    }

    /** Clicks the view and starts the screen that the click opens. */
    public static Activity next(Activity from, int viewId) throws ClassNotFoundException {
        click(from.findViewById(viewId));
        return start(shadowOf(from).getNextStartedActivity());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A click, then the main looper runs: ButterKnife takes the next click only after that. */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a key, as the user would give it. */
    public static void tap(PianoView piano, PianoKey key) {
        Rect area = key.getAreaOfKey()[0];
        tap(piano, area.centerX() - piano.getScrollX(), key.getType() == Piano.PianoKeyType.WHITE ? area.bottom - 5 : area.centerY());
    }

    public static void tap(android.view.View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
