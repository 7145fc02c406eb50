/*
 * Robolectric tests for the song screens: playback to listen, practise with hit judging and
 * scoring, the song list, and the category screen. Each test builds an activity from an intent
 * that carries a LearnSongInfo under "sheet" and the song's index under "sheetShu". It then moves
 * the main looper's clock with idle, so falling notes, delays and dialogs happen without real
 * waiting. Practise notes are read as children of the static PractiseActivity.rlDropArea and
 * tapped through TestSupport at their key's position. Before each test the looper runs until
 * DemoApplication says its data has loaded, because the song list and categories are read from it.
 */
package com.garteto.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.garteto.piano.NewAddActivity.SongInfoActivity;
import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.event.StartExerciseEvent;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.PianoView;
import com.garteto.piano.view.PlayDialog;
import com.garteto.piano.view.ScoreDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    /**
     * Runs before every test so that no test reads the song data before
     * DemoApplication.isLoadFinish is set; TestSupport gives up after a minute.
     */
    @Before
    public void load() throws Exception {
        TestSupport.waitForLoad();
    }

    /**
     * Moves the main looper's clock ahead by millis and runs the tasks that fall due in that time.
     * Delayed posts on the main looper advance only through calls like this.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Type is always 1. The screens read the song back as a serializable extra, and sheetShu is
     * its index in the list: 0 is 小星星, 1 is 欢乐颂 and 2 is 致爱丽丝, as the tests below show.
     */
    private static Intent songIntent(Class<? extends Activity> screen, String name, String midi, int sheetShu) {
        LearnSongInfo info = new LearnSongInfo();
        info.setName(name);
        info.setMidi(midi);
        info.setType(1);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sheet", info).putExtra("sheetShu", sheetShu);
    }

    /**
     * Starts practise on the song, then lets 1100 ms of looper time pass before returning. The
     * again-button tests wait the same 1100 ms after a restart.
     */
    private static PractiseActivity practise(String name, String midi, int sheetShu) {
        // by default Robolectric moves the clock on to each frame the hit sparks' animators ask for
        ShadowChoreographer.setPaused(true);
        PractiseActivity activity = Robolectric.buildActivity(PractiseActivity.class, songIntent(PractiseActivity.class, name, midi, sheetShu)).setup().get();
        idle(1100);
        return activity;
    }

    /**
     * The index counts the drop area's children in their present order, so a test that needs fixed
     * references takes them all before any note leaves the area.
     */
    private static ImageView note(PractiseActivity activity, int index) {
        return (ImageView) PractiseActivity.rlDropArea.getChildAt(index);
    }

    /** Lets time run until the note reaches the line, then taps its key. */
    private static void tapAtLine(PractiseActivity activity, ImageView note) {
        // The line's top is relative to its parent. Time moves in 8 ms steps, so the tap comes at
        // most one step after the note's y reaches the line.
        int line = activity.findViewById(R.id.line).getTop();
        while (note.getY() < line) idle(8);
        TestSupport.tap(activity.pianoView, (PianoKey) note.getTag());
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        // Polls in 100 ms steps, at most 400 times (40 s of looper time). A dialog that never
        // appears then fails the assertion below instead of failing in the cast.
        for (int i = 0; i < 400 && !type.isInstance(ShadowDialog.getLatestDialog()); i++) idle(100);
        assertTrue(type.isInstance(ShadowDialog.getLatestDialog()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void enjoyPlaysEveryNoteAndEndsInPlayDialog() {
        // 小星星 from xiaoxingxing.mid has 14 notes, and playback adds one view to the drop area for
        // each.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, songIntent(PlayActivity.class, "小星星", "xiaoxingxing.mid", 0)).setup().get();
        idle(2000);
        RelativeLayout drop = activity.findViewById(R.id.rlDropArea);
        assertEquals(14, drop.getChildCount());
        // on the first run the note at the line stands over its key
        PianoView piano = activity.findViewById(R.id.pv);
        int[] note = new int[2];
        int[] keyboard = new int[2];
        drop.getChildAt(0).getLocationOnScreen(note);
        piano.getLocationOnScreen(keyboard);
        // The keyboard must have been scrolled, or this check of the note's x against the key
        // would pass trivially.
        assertTrue(piano.getScrollX() > 0);
        // Note x must equal the keyboard's left edge, plus the key's left edge in keyboard
        // coordinates, minus the scroll, within 2 px.
        assertEquals(keyboard[0] + ((PianoKey) drop.getChildAt(0).getTag()).getAreaOfKey()[0].left - piano.getScrollX(), note[0], 2);
        idle(100);
        PlayDialog dialog = waitForDialog(PlayDialog.class);
        ProgressBar bar = activity.findViewById(R.id.progress_bar);
        // The progress bar counts played notes, so at the end both max and progress are 14.
        assertEquals(14, bar.getMax());
        assertEquals(14, bar.getProgress());
        // The dialog's practise button starts PractiseActivity with the same song.
        dialog.findViewById(R.id.tv_practise).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PractiseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("小星星", ((LearnSongInfo) next.getSerializableExtra("sheet")).getName());
    }

    @Test
    public void aSongWhoseMidiIsMissingSaysItFailedToLoad() {
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, songIntent(PlayActivity.class, "无", "missing.mid", 0)).setup().get();
        // After 3000 ms a missing midi file has produced the R.string.jiazaishibai toast and no
        // note views at all.
        idle(3000);
        assertEquals(activity.getString(R.string.jiazaishibai), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.rlDropArea)).getChildCount());
    }

    @Test
    public void leavingTheSongBeforeItStartsPlaysNothing() {
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, songIntent(PlayActivity.class, "小星星", "xiaoxingxing.mid", 0)).setup();
        idle(1000);
        // The screen is torn down 1000 ms in, and then 3000 ms more run, so any work still queued
        // would have time to add notes to the dead screen.
        controller.pause().stop().destroy();
        idle(3000);
        assertEquals(0, ((RelativeLayout) controller.get().findViewById(R.id.rlDropArea)).getChildCount());
    }

    @Test
    public void practiseCountsStreaksScoresTheRunAndMovesToTheNextSong() {
        // The song has 14 notes. Only notes 1 to 10 are tapped; notes 0 and 11 pass unhit and
        // notes 12 and 13 are never tapped.
        PractiseActivity activity = practise("小星星", "xiaoxingxing.mid", 0);
        TextView judge = activity.findViewById(R.id.tv_judge);
        ImageView badge = activity.findViewById(R.id.iv_judge);
        ImageView[] notes = new ImageView[14];
        for (int i = 0; i < notes.length; i++) notes[i] = note(activity, i);
        // the first C4 passes unhit; the next C4 and the notes after it are hits
        while (notes[0].getParent() != null) idle(16);
        for (int i = 1; i <= 10; i++) {
            tapAtLine(activity, notes[i]);
            if (i == 5) {
                // After the fifth hit in a row the streak text reads x5 and the badge is shown.
                assertEquals("x5", judge.getText().toString());
                assertEquals(View.VISIBLE, badge.getVisibility());
            }
        }
        assertEquals("x10", judge.getText().toString());
        while (notes[11].getParent() != null) idle(16);
        // The missed note 11 resets the streak: the text is emptied and the badge hidden.
        assertEquals("", judge.getText().toString());
        assertEquals(View.INVISIBLE, badge.getVisibility());

        ScoreDialog dialog = waitForDialog(ScoreDialog.class);
        assertEquals(14, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        // 1000 / 14 is 71.43, shown as 71. That is 10 hits at the perfect 10 points out of 14 × 10
        // possible, as a percentage.
        assertEquals("71", ((TextView) dialog.findViewById(R.id.tv_score)).getText().toString());
        // The score is stored under the midi file name, and the stars under "star" plus the song
        // index: 71.43 / 20 = 3.57.
        assertEquals(1000 / 14f, SPUtils.getInstance().getFloat("xiaoxingxing.mid"), 0.01);
        assertEquals(1000 / 14f / 20, (float) SharedPreferencesUtils.get(activity, "star0", 0f), 0.01);

        // "Again" after a run moves to the next song: from index 0, 小星星, to 欢乐颂.
        dialog.findViewById(R.id.tv_again).performClick();
        idle(1100);
        assertEquals("欢乐颂", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void practiseJudgesATapByTheNoteHeight() {
        PractiseActivity activity = practise("小星星", "xiaoxingxing.mid", 0);
        // Perfect is 60 px above the drop area's bottom. The three notes are set to that height,
        // 25 px lower (late) and 60 px higher (early).
        int perfect = PractiseActivity.rlDropArea.getHeight() - 60;
        float[] heights = {perfect, perfect + 25, perfect - 60};
        for (int i = 0; i < heights.length; i++) {
            note(activity, i).setTranslationY(heights[i]);
            TestSupport.tap(activity.pianoView, (PianoKey) note(activity, i).getTag());
        }
        // perfect 10, nice (late) 8, good (early) 6
        assertEquals(24f, activity.getSharedPreferences("score", 0).getFloat("deductMarks", 0), 0);
        assertEquals(30f, activity.getSharedPreferences("score", 0).getFloat("score", 0), 0);
    }

    @Test
    public void practiseAgainAfterTheLastSongWrapsToTheFirst() {
        // Index 2 is the last of the three songs, so "again" wraps to index 0.
        PractiseActivity activity = practise("致爱丽丝", "zhiailisi.mid", 2);
        waitForDialog(ScoreDialog.class).findViewById(R.id.tv_again).performClick();
        idle(1100);
        assertEquals("小星星", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(0, activity.getSheetShu());
    }

    @Test
    public void songListShowsStoredStarsAndOpensPractiseOrEnjoy() {
        // Stored before the screen starts, so row 1 reads 3 stars as its difficulty degree.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "star1", 3f);
        PianoScoreActivity activity = Robolectric.buildActivity(PianoScoreActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvListView);
        // Waits up to 100 steps of 10 ms, since the adapter is not yet set when setup returns.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) idle(10);
        PianoScoreAdapter adapter = (PianoScoreAdapter) list.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("欢乐颂", adapter.getItem(1).getScoreName());
        assertEquals(3f, adapter.getItem(1).getDifficultyDegree(), 0);

        // The row is built straight from the adapter, not laid out by the list, so its click
        // handlers can be driven directly.
        View row = adapter.getView(1, null, list);
        row.findViewById(R.id.rlPractice).performClick();
        Intent practise = shadowOf(activity).getNextStartedActivity();
        assertEquals(PractiseActivity.class.getName(), practise.getComponent().getClassName());
        assertEquals("欢乐颂", ((LearnSongInfo) practise.getSerializableExtra("sheet")).getName());

        // The screen listens on EventBus: a StartExerciseEvent with index 2 starts practise with
        // 致爱丽丝.
        EventBus.getDefault().post(new StartExerciseEvent(2));
        assertEquals("致爱丽丝", ((LearnSongInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("sheet")).getName());

        row.findViewById(R.id.rlPlay).performClick();
        assertEquals(PlayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPassedSongPlayedAgainKeepsItsBestStars() {
        PianoScoreActivity activity = Robolectric.buildActivity(PianoScoreActivity.class).setup().get();
        // "position" 3, "currentPosition" 1 and a best of 5 stars for song 1 are stored before the
        // dialog reads them.
        SharedPreferencesUtils.put(activity, "position", 3);
        SharedPreferencesUtils.put(activity, "currentPosition", 1);
        SharedPreferencesUtils.put(activity, "star1", 5f);
        ScoreDialog dialog = new ScoreDialog(activity);
        dialog.show();
        dialog.setScore(95);
        // 95 / 20 = 4.75 stars is below the stored 5, so star1 must stay at 5.
        dialog.setStar(95 / 20f);
        assertEquals(5f, (float) SharedPreferencesUtils.get(activity, "star1", 0f), 0);
    }

    @Test
    public void aCategoryTheDataLeavesOutListsNoSongs() {
        // Clears the children's song list held on the shared DemoApplication bean. Category 1 then
        // shows an empty list rather than failing.
        DemoApplication.songsInfoBean.setChildrenSongs_info(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongInfoActivity.class).putExtra("sign", 1);
        SongInfoActivity activity = Robolectric.buildActivity(SongInfoActivity.class, intent).setup().get();
        ((RecyclerView) activity.findViewById(R.id.rv_songtype)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(100);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_songinfo)).getAdapter().getItemCount());
    }

    @Test
    public void categoriesListTheirSongsAndATapOpensTheSongBySign() {
        // Sign 1 opens songs to play and sign 2 opens them to practise. Each sign shows 5
        // categories, and category 1 holds 2 songs, the second being 玛丽有只小羊羔.
        for (int sign = 1; sign <= 2; sign++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SongInfoActivity.class).putExtra("sign", sign);
            SongInfoActivity activity = Robolectric.buildActivity(SongInfoActivity.class, intent).setup().get();
            RecyclerView types = activity.findViewById(R.id.rv_songtype);
            RecyclerView songs = activity.findViewById(R.id.rv_songinfo);
            assertEquals(5, types.getAdapter().getItemCount());
            types.findViewHolderForAdapterPosition(1).itemView.performClick();
            idle(100);
            assertEquals(2, songs.getAdapter().getItemCount());
            songs.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals((sign == 1 ? PlayActivity.class : PractiseActivity.class).getName(), next.getComponent().getClassName());
            assertEquals("玛丽有只小羊羔", ((LearnSongInfo) next.getSerializableExtra("sheet")).getName());
        }
    }
}
