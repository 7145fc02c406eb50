/*
 * Plain bean of one song's name, MIDI reference, type and time. It is Serializable so it can
 * travel inside an Intent extra from one activity to the next, and each field is only stored and
 * returned.
 */
package com.garteto.piano;

import java.io.Serializable;

/**
 * One song of learn_song.json, handed between the song screens as the "sheet" extra.
 */
public class LearnSongInfo implements Serializable {
    private String name;
    private String midi;
    private int type;
    private int time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMidi() {
        return midi;
    }

    public void setMidi(String midi) {
        this.midi = midi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
