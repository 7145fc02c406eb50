/*
 * Drives the free-play piano screen under Robolectric and checks what it does through its views,
 * its stored preferences and the shared sound pool. Each test starts the screen through
 * TestSupport, acts on it with clicks or with taps placed by key geometry, and then reads back
 * scroll offsets, visibility, started activities or stored values. Preferences and the sound
 * pool's instance survive between tests, so the code clears or nulls them before a test depends on
 * their first state. The bottom-panel tests share a helper that taps eleven times and runs the
 * looper until the private countdown field reaches zero.
 */
package com.garteto.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.garteto.piano.utils.AudioUtils;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.PianoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import billing.PaidBilling;

@RunWith(RobolectricTestRunner.class)
public class FreePlayTest {

    /**
     * Without this clear, a stored isVisible from one test would keep the bottom panel in another.
     */
    @Before
    public void forgetIsVisible() {
        // SPUtils keeps its instances, and what they read, in a static map that outlives a test
        SPUtils.getInstance("user_info").clear();
    }

    private static MainActivity startMain() throws Exception {
        return TestSupport.startFreePlay();
    }

    /** Taps the white key at this index, counted from A0. */
    private static void tapWhite(PianoView piano, int index) {
        // An 88-key piano has 52 white keys, so one key's width is the full piano width divided by
        // 52.
        int width = piano.getPianoWidth() / 52;
        // The x is the middle of the key, shifted by the current scroll so it lands on screen. The
        // y is 5 pixels above the bottom, below where the black keys reach, so the white key takes
        // the tap.
        TestSupport.tap(piano, index * width + width / 2f - piano.getScrollX(), piano.getHeight() - 5);
    }

    @Test
    public void theSoundsLoadWithTheDialogAndATapPlaysItsKey() throws Exception {
        Activity home = TestSupport.startApp();
        Field field = AudioUtils.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        // the sounds not loaded yet when free play opens (the process, and so they, outlive a test here)
        field.set(AudioUtils.getInstance(), null);
        MainActivity activity = (MainActivity) TestSupport.next(home, R.id.rl_musicfree);
        // The loading dialog was shown and is already dismissed by the time the screen has
        // started, with nothing logged under that tag.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertTrue(loading instanceof MaterialDialog);
        assertFalse(loading.isShowing());
        assertTrue(ShadowLog.getLogsForTag("SBI-->").isEmpty());
        SoundPool pool = (SoundPool) field.get(AudioUtils.getInstance());
        PianoView piano = activity.findViewById(R.id.pv);
        // White index 23 counts A0 and B0, then seven per octave for C1 to C3, so it is C4, MIDI
        // note 60. Only that key's sound plays.
        tapWhite(piano, 23); // C4
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.key60));
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.key62));
        tapWhite(piano, 24); // D4
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.key62));
    }

    @Test
    public void theBarsScrollTheirPianosFromEndToEnd() throws Exception {
        MainActivity activity = startMain();
        int[][] pairs = {{R.id.sb, R.id.pv}, {R.id.sb_socend, R.id.pv_socend}};
        activity.findViewById(R.id.double_iv).performClick();
        // Opening the duet adds the second piano. Running the looper 400 ms ahead lets the delayed
        // tasks lay it out before its width is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        for (int[] pair : pairs) {
            SeekBar bar = activity.findViewById(pair[0]);
            PianoView piano = activity.findViewById(pair[1]);
            // The scroll range is the piano's width past its visible width. Progress 0 maps to 0
            // and 100 maps to the whole range.
            int range = piano.getPianoWidth() - piano.getLayoutWidth();
            assertTrue(range > 0);
            bar.setProgress(0);
            assertEquals(0, piano.getScrollX());
            bar.setProgress(100);
            assertEquals(range, piano.getScrollX());
            bar.setProgress(25);
            // Progress 25 gives a quarter of the range, within one pixel for integer rounding. A
            // range of 2000 gives 500.
            assertEquals(range / 4, piano.getScrollX(), 1);
        }
    }

    @Test
    public void theDuetButtonTogglesTheSecondPianoOncePerSecond() throws Exception {
        MainActivity activity = startMain();
        View duet = activity.findViewById(R.id.ll_double);
        activity.findViewById(R.id.double_iv).performClick();
        // The second click comes within a second of the first and is ignored, so the duet stays
        // open.
        activity.findViewById(R.id.double_iv).performClick();
        assertEquals(View.VISIBLE, duet.getVisibility());
        // After more than a second, a click toggles again and hides the duet.
        Thread.sleep(1100);
        activity.findViewById(R.id.double_iv).performClick();
        assertEquals(View.GONE, duet.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLinkAndTheMusicButtonOpenTheSongList() throws Exception {
        MainActivity activity = startMain();
        TextView text = activity.findViewById(R.id.rl_text);
        Layout layout = text.getLayout();
        // Two characters into the phrase puts the tap inside the link rather than on its first
        // edge.
        int offset = text.getText().toString().indexOf("点击查看") + 2;
        int line = layout.getLineForOffset(offset);
        TestSupport.tap(text, layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft(),
                (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop());
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the check below sees the music
        // button's start alone.
        assertEquals(PianoScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.music_iv).performClick();
        assertEquals(PianoScoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheBottomHidesItAndStoresIsVisible() throws Exception {
        MainActivity activity = startMain();
        // The close icon asks for confirmation in a dialog. Confirming hides both bottom views and
        // stores isVisible as true.
        activity.findViewById(R.id.ic_close_cc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ic_buttom_cc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_buttom_ggg).getVisibility());
        assertTrue(SPUtils.getInstance("user_info").getBoolean("isVisible"));
        assertFalse(dialog.isShowing());
    }

    /**
     * Eleven taps, then the main looper runs until the countdown that they start has reached zero;
     * the bottom shows all the while.
     */
    private static void elevenTapsAndTheCountdown(MainActivity activity) throws Exception {
        PianoView piano = activity.findViewById(R.id.pv);
        for (int i = 0; i < 11; i++) tapWhite(piano, 23);
        Field time = MainActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        View bottom = activity.findViewById(R.id.ic_buttom_cc);
        TestSupport.waitUntil(() -> {
            // The wait ends once the countdown is at or below zero. On every poll before that, the
            // bottom must still be visible.
            if (time.getInt(activity) <= 0) return true;
            assertEquals(View.VISIBLE, bottom.getVisibility());
            return false;
        });
    }

    @Test
    public void elevenTapsHideTheBottomWhenTheirCountdownEnds() throws Exception {
        MainActivity activity = startMain();
        elevenTapsAndTheCountdown(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.ic_buttom_cc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ic_buttom_ggg).getVisibility());
    }

    @Test
    public void theBottomStaysWhenIsVisibleIsStored() throws Exception {
        SPUtils.getInstance("user_info").put("isVisible", true);
        MainActivity activity = startMain();
        elevenTapsAndTheCountdown(activity);
        // A stored isVisible of true keeps the bottom view after the countdown ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_buttom_ggg).getVisibility());
    }

    @Test
    public void aBoughtPlanGetsTheDailyGrantsOnceADay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        startMain();
        // With no plan bought, opening free play grants no draws and marks no sign-in.
        assertEquals(0, (int) SharedPreferencesUtils.get(app, "lottery_count", 0));
        assertFalse((boolean) SharedPreferencesUtils.get(app, "is_sign_in", false));

        Activity subscription = TestSupport.next(TestSupport.startApp(), R.id.iv_setting);
        // The paid flag is set only around the purchase click, so later starts do not buy anything
        // themselves.
        PaidBilling.set(true);
        subscription.findViewById(R.id.ThreeMonth).performClick();
        PaidBilling.set(false);
        startMain();
        // The next start after the purchase grants 8 draws, unlocks the track flag and marks
        // sign-in.
        assertEquals(8, (int) SharedPreferencesUtils.get(app, "lottery_count", 0));
        assertTrue((boolean) SharedPreferencesUtils.get(app, "exercise_tracks53", false));
        assertTrue((boolean) SharedPreferencesUtils.get(app, "is_sign_in", false));

        SharedPreferencesUtils.put(app, "lottery_count", 3);
        // A second start without the date changing does not grant again, so the lowered count of 3
        // stays.
        startMain();
        assertEquals(3, (int) SharedPreferencesUtils.get(app, "lottery_count", 0));
    }
}
