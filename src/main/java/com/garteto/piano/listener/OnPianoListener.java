/*
 * Piano view callback: one call when setup finishes, another per key tap with its type, voice,
 * group, position and image.
 */
package com.garteto.piano.listener;

import android.widget.ImageView;

import com.garteto.piano.entity.Piano;

public interface OnPianoListener {
    void onPianoInitFinish();

    void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, int positionOfGroup, ImageView imageView);
}
