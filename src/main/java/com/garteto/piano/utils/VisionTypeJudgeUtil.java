/*
 * The device check always answers false, whatever the device.
 */
package com.garteto.piano.utils;

public class VisionTypeJudgeUtil {
    public static boolean isVivoOrXiaomi() {
        return false;
    }
}
