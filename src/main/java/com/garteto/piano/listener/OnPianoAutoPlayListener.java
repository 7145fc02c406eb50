/*
 * Callback for the start, end and restart of a song's automatic playback.
 */
package com.garteto.piano.listener;

public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();

    void onPianoAutoPlayAgain();
}
