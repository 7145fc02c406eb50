/*
 * Callback that receives a slice of a byte array, bounded by offset and length.
 */
package com.garteto.piano.audioRecorder;

public interface RecordStreamListener {
    void recordOfByte(byte[] data, int offset, int length);
}
