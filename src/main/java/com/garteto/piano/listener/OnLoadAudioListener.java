/*
 * Hears AudioUtils.loadSounds: start, percent progress up to 100, finish, or the exception.
 */
package com.garteto.piano.listener;

public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioProgress(int progress);

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);
}
