/*
 * Callback receiving an integer progress value for automatic scrolling.
 */
package com.garteto.piano.listener;

public interface OnAutoScrollListener {
    void autoScrollListener(int progress);
}
