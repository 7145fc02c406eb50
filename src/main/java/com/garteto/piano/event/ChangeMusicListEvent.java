/*
 * EventBus event carrying a list position, read back through getPosition.
 */
package com.garteto.piano.event;

public class ChangeMusicListEvent {
    private final int position;

    public ChangeMusicListEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
