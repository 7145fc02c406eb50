package com.cysano.common.j;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared flag store: one instance for the whole process.
 */
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public static c_2 h() {
        return INSTANCE;
    }

    public void b(String key, boolean value) {
        flags.put(key, value);
    }
}
