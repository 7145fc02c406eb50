/*
 * Plays one raw resource at a time through a single shared MediaPlayer. Each call stops and
 * releases the previous player first.
 */
package com.garteto.piano.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundsUtlis {
    //加载音乐文件
    private static MediaPlayer mediaPlayer;
    public static void playRawMusic(Context context, int ringtoneId) {
        stopRawMusic();
        mediaPlayer = MediaPlayer.create(context, ringtoneId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
    private static void stopRawMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
