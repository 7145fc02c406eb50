/*
 * Callback receiving the keyboard's white keys and black keys as lists of key arrays.
 */
package com.garteto.piano.listener;

import com.garteto.piano.entity.PianoKey;

import java.util.ArrayList;

public interface OnGetWhiteBlackKey {
    void getWhiteBlackKey(ArrayList<PianoKey[]> whiteKeys, ArrayList<PianoKey[]> blackKeys);
}
