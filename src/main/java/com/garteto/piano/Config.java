package com.garteto.piano;

public class Config {
    /**
     * How PianoView.autoPlay plays a song.
     */
    public enum PlayMode {
        play
    }
}
