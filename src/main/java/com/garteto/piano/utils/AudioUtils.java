package com.garteto.piano.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.listener.OnLoadAudioListener;

/**
 * The piano's sounds: one SoundPool sample per key, raw/key21 (A0) to raw/key108 (C8).
 */
public class AudioUtils {
    private static final int FIRST_KEY = 21;
    private static final int LAST_KEY = 108;
    private static AudioUtils instance;

    private SoundPool soundPool;
    private int maxStream = 10;
    private final int[] soundIds = new int[LAST_KEY + 1];

    public static synchronized AudioUtils getInstance() {
        if (instance == null) {
            instance = new AudioUtils();
        }
        return instance;
    }

    /**
     * The stream count of the pool that the next loadSounds builds.
     */
    public synchronized void setMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    /**
     * Loads every key's sound unless they are loaded already; the listener, if any, hears how it went.
     */
    public synchronized void loadSounds(Context context, OnLoadAudioListener listener) {
        try {
            if (soundPool == null) {
                if (listener != null) listener.loadPianoAudioStart();
                soundPool = new SoundPool(maxStream, AudioManager.STREAM_MUSIC, 0);
                for (int midi = FIRST_KEY; midi <= LAST_KEY; midi++) {
                    int resId = context.getResources().getIdentifier("key" + midi, "raw", context.getPackageName());
                    soundIds[midi] = soundPool.load(context, resId, 1);
                    if (listener != null) listener.loadPianoAudioProgress((midi - FIRST_KEY + 1) * 100 / (LAST_KEY - FIRST_KEY + 1));
                }
            }
            if (listener != null) listener.loadPianoAudioFinish();
        } catch (Exception e) {
            if (listener != null) listener.loadPianoAudioError(e);
        }
    }

    public synchronized void playMusic(PianoKey key) {
        if (soundPool != null) {
            soundPool.play(soundIds[key.getMidi()], 1f, 1f, 1, 0, 1f);
        }
    }
}
