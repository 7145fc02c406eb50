/*
 * Records 16 kHz mono 16-bit PCM from the microphone into a WAV file named by its start time.
 * startRecord reserves a blank 44-byte header, opens AudioRecord and starts a thread that copies
 * each read buffer into the file while isRecording holds. stopRecord and cancelRecord both go
 * through finishRecording, which ends that thread, patches the header with the real sizes and
 * releases the recorder and file. stopRecord then passes the path to the listener, while
 * cancelRecord deletes the file.
 */
package com.garteto.piano;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.garteto.piano.audioRecorder.RecordStreamListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records the microphone into a new WAV file in the PianoRecord folder.
 */
public class AudioRecoderUtils {
    private static final String TAG = "AudioRecoderUtils";
    private static final int SAMPLE_RATE = 16000;
    private static final int WAV_HEADER_SIZE = 44;

    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile because the record thread polls it; clearing it is what ends that thread's loop.
     */
    private volatile boolean isRecording;
    private RandomAccessFile output;
    private String filePath;

    public interface OnAudioStatusUpdateListener {
        void onStartRecord();

        void onStop(String filePath);
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    public void startRecord() {
        if (isRecording) return;
        // The folder MainActivity and RecordingListActivity read: the app's own Music folder from
        // Android 10, the shared storage root below it.
        File dir = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? DemoApplication.getSharedApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC)
                : Environment.getExternalStorageDirectory(), "PianoRecord");
        dir.mkdirs();
        // The name is the start time to the second, so two starts within one second get the same
        // path, and setLength(0) below truncates the earlier file.
        filePath = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".wav").getAbsolutePath();
        // getMinBufferSize can return a negative error code; taking the max with 2048 keeps the
        // buffer at least 2048 bytes, which is 64 ms at 32000 bytes per second.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            output = new RandomAccessFile(filePath, "rw");
            output.setLength(0);
            // Reserves the header bytes so the samples start at offset 44; writeWavHeader fills
            // them in once the data length is known.
            output.write(new byte[WAV_HEADER_SIZE]);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startRecord", e);
            // On any failure the recorder and file are released and isRecording stays false, so no
            // thread starts and onStartRecord is not sent.
            release();
            return;
        }
        isRecording = true;
        final byte[] buffer = new byte[bufferSize];
        final RecordStreamListener writer = new RecordStreamListener() {
            @Override
            public void recordOfByte(byte[] data, int offset, int length) {
                try {
                    // A write error is only logged and the loop keeps reading, so the file can
                    // lack that chunk.
                    output.write(data, offset, length);
                } catch (IOException e) {
                    Log.e(TAG, "write", e);
                }
            }
        };
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // read returns the number of bytes filled, or zero or a negative error code;
                    // only positive counts are written.
                    if (read > 0) writer.recordOfByte(buffer, 0, read);
                }
            }
        });
        recordThread.start();
        if (audioStatusUpdateListener != null) audioStatusUpdateListener.onStartRecord();
    }

    /**
     * Finishes the file and hands its path to onStop.
     */
    public void stopRecord() {
        if (!isRecording) return;
        finishRecording();
        if (audioStatusUpdateListener != null) audioStatusUpdateListener.onStop(filePath);
    }

    /**
     * Stops and drops the file being recorded.
     */
    public void cancelRecord() {
        if (!isRecording) return;
        finishRecording();
        deleterecord();
    }

    /**
     * Deletes the last recorded file.
     */
    public void deleterecord() {
        // Only the path of the latest startRecord is removed; a null path means no recording was
        // ever started.
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /**
     * Clearing isRecording and joining the thread come first so no more writes reach the file and
     * output.length() is final for the header. Example: one second of sound is 32000 data bytes in
     * a 32044-byte file, so dataLength is 32000. release runs even when stopping or writing the
     * header fails.
     */
    private void finishRecording() {
        isRecording = false;
        try {
            recordThread.join();
            audioRecord.stop();
            writeWavHeader((int) output.length() - WAV_HEADER_SIZE);
        } catch (InterruptedException | IOException | RuntimeException e) {
            Log.e(TAG, "finishRecording", e);
        }
        release();
    }

    /**
     * Both fields are nulled after use, so a second call does nothing; a close error is only
     * logged.
     */
    private void release() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        try {
            if (output != null) output.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        output = null;
    }

    /**
     * The RIFF header of 16-bit mono PCM at SAMPLE_RATE, little-endian.
     */
    private void writeWavHeader(int dataLength) throws IOException {
        output.seek(0);
        output.writeBytes("RIFF");
        output.writeInt(Integer.reverseBytes(36 + dataLength));
        output.writeBytes("WAVEfmt ");
        output.writeInt(Integer.reverseBytes(16));
        output.writeShort(Short.reverseBytes((short) 1));
        output.writeShort(Short.reverseBytes((short) 1));
        output.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        output.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        output.writeShort(Short.reverseBytes((short) 2));
        output.writeShort(Short.reverseBytes((short) 16));
        output.writeBytes("data");
        output.writeInt(Integer.reverseBytes(dataLength));
    }
}
