package com.garteto.piano.entity;

/**
 * One note of a parsed song: its key and the time in ms until the next note.
 */
public class AutoPlayEntity {
    private Piano.PianoKeyType type;
    private int group;
    private int position;
    private long currentBreakTime;

    public Piano.PianoKeyType getType() {
        return type;
    }

    public void setType(Piano.PianoKeyType type) {
        this.type = type;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getCurrentBreakTime() {
        return currentBreakTime;
    }

    public void setCurrentBreakTime(long currentBreakTime) {
        this.currentBreakTime = currentBreakTime;
    }
}
