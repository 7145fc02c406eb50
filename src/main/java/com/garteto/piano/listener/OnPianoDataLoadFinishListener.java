/*
 * Called on the main thread once DemoApplication finishes loading songs and sounds.
 */
package com.garteto.piano.listener;

public interface OnPianoDataLoadFinishListener {
    void onPianoDataLoadFinish();
}
