/*
 * Runs under Robolectric with native graphics, so the decor view really draws into a bitmap. The
 * first test builds the launcher activity and follows the one activity it starts, unless a screen
 * was named. It then waits for loading and three seconds of main-looper time before checking the
 * home screen's state. The second test drives AppLaunchManager's run state by editing the
 * app_launch preferences directly, and putSong fills the extras that the play and practise screens
 * read.
 */
package com.garteto.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysano.common.app.AppLaunchManager;
import com.cysano.common.app.AppManager;
import com.cysano.common.app.RunState;
import com.garteto.piano.NewAddActivity.HomeActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start as Android does it: the launcher intent, then the screen it opens. With
 * -Dactivity=ClassName (and -Dsong=name from learn_song.json) it starts that screen instead.
 * Prints the screen's class name and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsTheHomeMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String activityName = System.getProperty("activity", "");
        // Without -Dactivity, the start is the manifest's launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!activityName.isEmpty()) {
            // A name without a dot is taken as a class in com.garteto.piano.
            intent = new Intent(app, Class.forName(activityName.contains(".") ? activityName : "com.garteto.piano." + activityName));
            putSong(intent, System.getProperty("song", ""));
        }
        // setup takes the activity through create, start and resume, as a real launch would.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hand-over is followed; a named screen is kept even if it starts another one.
        if (activityName.isEmpty() && next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        TestSupport.waitForLoad();
        // Posted work such as delayed navigation or dialogs runs within these three seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        System.out.println(activity.getClass().getName());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup gave it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);
        if (activityName.isEmpty()) {
            // The home-screen checks apply only to the default start: the song list is loaded with
            // two other songs, no dialog is left showing, AppManager's top activity is this one,
            // and the banner's first child reads AD.
            assertEquals(HomeActivity.class, activity.getClass());
            assertTrue(DemoApplication.isLoadFinish);
            assertEquals(2, DemoApplication.songsInfoBean.getOtherSongs_info().size());
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            assertSame(activity, AppManager.getTopActivity());
            ViewGroup banner = activity.findViewById(R.id.rl_banner);
            assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void theRunStateFollowsTheStoredVersionCode() {
        AppLaunchManager launches = AppLaunchManager.getInstance();
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("app_launch", 0);
        // A fresh test application already counts as Latest; commit writes synchronously, so each
        // check sees the edit before it.
        assertEquals(RunState.Latest, launches.checkRunState());
        // A stored code one below the current reads as an upgrade, no stored code reads as a new
        // install, and recordLaunch stores the current code.
        stored.edit().putInt("version_code", AppManager.getVersionCode() - 1).commit();
        assertEquals(RunState.Upgrade, launches.checkRunState());
        stored.edit().clear().commit();
        assertEquals(RunState.NewlyInstalled, launches.checkRunState());
        launches.recordLaunch();
        assertEquals(RunState.Latest, launches.checkRunState());
    }

    private static void putSong(Intent intent, String song) {
        JsonObject json = new Gson().fromJson(com.garteto.piano.utils.MidiUtils.getJson("learn_song.json", RuntimeEnvironment.getApplication()), JsonObject.class);
        // The first song matches when no name is given, and the song's index in the list becomes
        // sheetShu; when nothing matches, the intent gets no extras.
        for (int i = 0; i < json.getAsJsonArray("learn_song").size(); i++) {
            LearnSongInfo info = new Gson().fromJson(json.getAsJsonArray("learn_song").get(i), LearnSongInfo.class);
            if (song.isEmpty() || info.getName().equals(song)) {
                intent.putExtra("sheet", info).putExtra("sheetShu", i).putExtra("isSharePage", 0);
                return;
            }
        }
    }
}
