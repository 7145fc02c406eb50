/*
 * Serializable holder of an integer play type and a list of integer scroll positions, whose first
 * two entries are read through accessors that fall back to 55.
 */
package com.garteto.piano.bean;

import java.io.Serializable;
import java.util.List;

public class FreePlayStatusBean implements Serializable {
    private int playType;
    private List<Integer> scrollProgress;

    public FreePlayStatusBean() {
    }

    public FreePlayStatusBean(int playType) {
        this.playType = playType;
    }

    public FreePlayStatusBean(List<Integer> scrollProgress) {
        this.scrollProgress = scrollProgress;
    }

    public FreePlayStatusBean(int playType, List<Integer> scrollProgress) {
        this.playType = playType;
        this.scrollProgress = scrollProgress;
    }

    /**
     * Returns entry 0 when the list has one; for a null or empty list it returns 55, so [30] gives
     * 30 here but 55 from the second accessor.
     */
    public int getFirstScrollProgress() {
        if (getScrollProgress() != null && getScrollProgress().size() >= 1) {
            return getScrollProgress().get(0);
        }
        return 55;
    }

    public int getPlayType() {
        return playType;
    }

    public List<Integer> getScrollProgress() {
        return scrollProgress;
    }

    /**
     * Needs at least two entries; [30, 70] gives 70, while [30] or a null list gives 55.
     */
    public int getSecondScrollProgress() {
        if (getScrollProgress() != null && getScrollProgress().size() >= 2) {
            return getScrollProgress().get(1);
        }
        return 55;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setScrollProgress(List<Integer> scrollProgress) {
        this.scrollProgress = scrollProgress;
    }
}
