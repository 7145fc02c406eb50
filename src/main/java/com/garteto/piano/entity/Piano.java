package com.garteto.piano.entity;

public class Piano {
    public enum PianoKeyType {
        WHITE, BLACK
    }

    /**
     * The solfege name of a white key; a black key carries the one of the white key on its left.
     */
    public enum PianoVoice {
        DO, RE, MI, FA, SO, LA, SI
    }
}
