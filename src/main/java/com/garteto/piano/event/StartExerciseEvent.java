/*
 * Event carrying a current position, read back through getCurrentPosition.
 */
package com.garteto.piano.event;

public class StartExerciseEvent {
    private final int currentPosition;

    public StartExerciseEvent(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
