/*
 * Process-wide map of named boolean flags: put stores or overwrites a value under its key, and the
 * ConcurrentHashMap lets any thread write without extra locking.
 */
package com.cysano.common.app;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared flag store: one instance for the whole process.
 */
public class SharedFlags {
    private static final SharedFlags INSTANCE = new SharedFlags();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static SharedFlags getInstance() {
        return INSTANCE;
    }

    public void put(String key, boolean value) {
        flags.put(key, value);
    }
}
