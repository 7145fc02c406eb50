package com.garteto.piano.entity;

import android.graphics.Rect;

/**
 * One of the 88 keys. group is the MIDI octave (A0 is in group 0, C8 in group 8); positionOfGroup
 * counts the white keys C..B as 0..6 and the black keys C#..A# as 0..4.
 */
public class PianoKey {
    /** White position of the white key left of each black key. */
    private static final int[] BLACK_TO_WHITE = {0, 1, 3, 4, 5};

    private final Piano.PianoKeyType type;
    private final int group;
    private final int positionOfGroup;
    private final int midi;
    private Rect[] areaOfKey = {new Rect()};
    private boolean pressed;

    public PianoKey(Piano.PianoKeyType type, int group, int positionOfGroup, int midi) {
        this.type = type;
        this.group = group;
        this.positionOfGroup = positionOfGroup;
        this.midi = midi;
    }

    public Piano.PianoKeyType getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public int getPositionOfGroup() {
        return positionOfGroup;
    }

    /**
     * The key's place on the row of white keys of its group (0..6): a white key's own position, a
     * black key's left neighbour. Keys whose values differ by one are neighbours.
     */
    public int getPositionOfBalkGroup() {
        return type == Piano.PianoKeyType.WHITE ? positionOfGroup : BLACK_TO_WHITE[positionOfGroup];
    }

    public Piano.PianoVoice getVoice() {
        return Piano.PianoVoice.values()[getPositionOfBalkGroup()];
    }

    public int getMidi() {
        return midi;
    }

    public Rect[] getAreaOfKey() {
        return areaOfKey;
    }

    public void setAreaOfKey(Rect[] areaOfKey) {
        this.areaOfKey = areaOfKey;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
