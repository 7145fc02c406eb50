/*
 * Records from a simulated microphone on the free-play screen, then lists, plays, renames and
 * deletes the recordings in the app's PianoRecord folder. setUp installs an AudioRecord source
 * that sleeps and counts on every read. Tests use that count to wait until real bytes have been
 * captured before they stop a recording. The list screen scans the folder off the main thread and
 * binds a new adapter for each scan, so list tests poll for an adapter other than the last one
 * seen. Helper methods place files with chosen modification times and register them with
 * ShadowMediaPlayer so playback can prepare.
 */
package com.garteto.piano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * These are the permissions the record button must ask for, in this order. The permission test
     * compares the request against this array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private File folder;
    /**
     * The recording thread increments this count while the test thread reads it, so it is atomic.
     */
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "PianoRecord");
        // a microphone gives its bytes at its own pace
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Each read takes about 10 ms, and returns at most 320 bytes of whatever is in
                    // the buffer.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // This restores the interrupt flag that catching the exception cleared, so the
                    // recording thread can still see it.
                    Thread.currentThread().interrupt();
                }
                reads.incrementAndGet();
                return Math.min(sizeInBytes, 320);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the recording has read from the microphone. */
    private void waitForSound() throws Exception {
        // The wait is for at least one read after this call, not for any read since the test
        // began.
        int before = reads.get();
        TestSupport.waitUntil(() -> reads.get() > before);
    }

    /** Taps record, and again once some sound is read; returns the rename dialog. */
    private Dialog record(MainActivity activity) throws Exception {
        // The first tap starts recording. The second tap, after some sound has been read, stops it
        // and brings up the naming dialog.
        activity.findViewById(R.id.record_iv).performClick();
        waitForSound();
        activity.findViewById(R.id.record_iv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void name(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.etDirName)).setText(name);
        // This types the name and taps confirm. The dialog closes only if the name is accepted.
        dialog.findViewById(R.id.tvQueDing).performClick();
    }

    @Test
    public void aRecordingIsSavedUnderTheTypedNameAndCancelDropsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity activity = TestSupport.startFreePlay();

        Dialog dialog = record(activity);
        assertTrue(dialog.isShowing());
        name(dialog, "song.wav");
        File saved = new File(folder, "song.wav");
        assertTrue(saved.exists());
        byte[] header = Arrays.copyOf(Files.readAllBytes(saved.toPath()), 4);
        // The saved file begins with the RIFF tag of a WAV file. It is longer than 44 bytes, the
        // canonical WAV header size, so it holds sound data after the header.
        assertArrayEquals("RIFF".getBytes(StandardCharsets.US_ASCII), header);
        assertTrue(saved.length() > 44);
        assertEquals(activity.getString(R.string.baocunchengong) + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = record(activity);
        name(dialog, "song.wav");
        // A name that already exists shows the exists toast and keeps the dialog open. Cancelling
        // leaves only the first file in the folder.
        assertEquals(activity.getString(R.string.wejianchunzai), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, folder.listFiles().length);
    }

    /** Without the permissions a tap asks for them, and the user's answer decides: record, or the settings. */
    @Test
    public void theRecordButtonFollowsTheUsersAnswer() throws Exception {
        MainActivity activity = TestSupport.startFreePlay();
        ImageView record = activity.findViewById(R.id.record_iv);
        record.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        // Android's own permission screen, and nothing else
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // An array of zeros means every permission is PERMISSION_GRANTED, which is 0.
        int[] granted = new int[PERMISSIONS.length];
        activity.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, granted);
        // Granting starts recording at once, shown by the recording icon, with no further tap.
        assertEquals(R.drawable.icon_luyining, shadowOf(record.getDrawable()).getCreatedFromResId());
        waitForSound();
        record.performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.etDirName).isShown());
        // The file is already in the folder while the naming dialog is still open, before any name
        // is confirmed.
        assertEquals(1, folder.listFiles().length);

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        record.performClick();
        asked = shadowOf(activity).getLastRequestedPermission();
        // RECORD_AUDIO is denied and the storage permissions are granted. The screen opens this
        // app's system settings page and puts the idle icon back.
        activity.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(R.drawable.icon_luyin, shadowOf(record.getDrawable()).getCreatedFromResId());
    }

    private File file(String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        // The content is 64 zero bytes, because only the file's name, time and existence matter to
        // the list.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // The modification time decides the list order and the date shown for the row.
        file.setLastModified(modified);
        // This registers a 1000 ms duration for the path, so ShadowMediaPlayer can load and
        // prepare this file when a row is played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /** Waits until a scan is bound other than the one that bound `before`: each scan binds a new adapter. */
    private static RecordingListAdapter waitForList(RecordingListActivity activity, ListAdapter before) throws Exception {
        ListView list = activity.findViewById(R.id.lvListView);
        // The poll ends only on a non-null adapter that differs from before. Passing null waits
        // for the first scan.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter() != before);
        return (RecordingListAdapter) list.getAdapter();
    }

    private static String[] names(RecordingListAdapter adapter) {
        String[] names = new String[adapter.getCount()];
        // This reads names from the adapter's mList field rather than from the row views.
        for (int i = 0; i < names.length; i++) names[i] = adapter.mList.get(i).getRecordingName();
        return names;
    }

    private static Dialog edit(RecordingListActivity activity, int row, int action) {
        ListView list = activity.findViewById(R.id.lvListView);
        // This builds a fresh row view, opens its more menu, taps the chosen action, and returns
        // the dialog that action opened.
        list.getAdapter().getView(row, null, list).findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theListShowsNewestFirstPlaysRenamesAndDeletes() throws Exception {
        file("old.wav", 1_000_000_000_000L);
        file("new.wav", 1_700_000_000_000L);
        RecordingListActivity activity = Robolectric.buildActivity(RecordingListActivity.class).setup().get();
        RecordingListAdapter shown = waitForList(activity, null);
        // The file with the later modification time comes first.
        assertArrayEquals(new String[]{"new.wav", "old.wav"}, names(shown));
        assertEquals(RecordingListActivity.stampToDate("1700000000000"), shown.mList.get(0).getRecoidingDate());

        ListView list = activity.findViewById(R.id.lvListView);
        shown.getView(1, null, list).findViewById(R.id.ivPlay).performClick();
        // The row is marked as playing at once. Playback itself starts only after the main looper
        // runs.
        assertTrue(shown.mList.get(1).isPlaying());
        idle();
        assertTrue(activity.mMediaPlayer.isPlaying());
        // playing another row releases the last player
        MediaPlayer first = activity.mMediaPlayer;
        shown.getView(0, null, list).findViewById(R.id.ivPlay).performClick();
        // Starting another row moves the previous player to END, the state a released player has.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        name(edit(activity, 1, R.id.tvRename), "renamed.wav");
        assertEquals(activity.getString(R.string.xiugaichengong), ShadowToast.getTextOfLatestToast());
        // the rows shown stay as they are while the rescan runs
        idle();
        // The rename toast comes first, and the old adapter still holds the old names until the
        // rescan binds a new one.
        assertArrayEquals(new String[]{"new.wav", "old.wav"}, names(shown));
        shown = waitForList(activity, shown);
        assertArrayEquals(new String[]{"new.wav", "renamed.wav"}, names(shown));

        edit(activity, 0, R.id.tvDelete).findViewById(R.id.tvSureQueDing).performClick();
        // Deleting asks for confirmation. Confirming removes the file and triggers a rescan
        // without it.
        assertArrayEquals(new String[]{"renamed.wav"}, names(waitForList(activity, shown)));
        assertFalse(new File(folder, "new.wav").exists());
    }

    @Test
    public void renameRefusesAnEmptyNameAndANameThatExists() throws Exception {
        file("a.wav", 1_000_000_000_000L);
        file("b.wav", 1_700_000_000_000L);
        RecordingListActivity activity = Robolectric.buildActivity(RecordingListActivity.class).setup().get();
        RecordingListAdapter shown = waitForList(activity, null);
        Dialog dialog = edit(activity, 0, R.id.tvRename);
        name(dialog, "");
        // An empty name is refused, and the dialog stays open.
        assertTrue(dialog.isShowing());
        name(dialog, "a.wav");
        assertEquals(activity.getString(R.string.wejianchunzai), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        idle();
        // After refused names no rescan runs, so the same adapter stays bound and the names are
        // unchanged.
        assertSame(shown, ((ListView) activity.findViewById(R.id.lvListView)).getAdapter());
        assertArrayEquals(new String[]{"b.wav", "a.wav"}, names(shown));
    }
}
