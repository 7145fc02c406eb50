/*
 * Callback for a tapped piano key, given the AudioUtils that can play it.
 */
package com.garteto.piano.listener;

import com.garteto.piano.entity.PianoKey;
import com.garteto.piano.utils.AudioUtils;

public interface OnPianoItemListener {
    void onPianoItemClick(PianoKey key, AudioUtils audioUtils);
}
