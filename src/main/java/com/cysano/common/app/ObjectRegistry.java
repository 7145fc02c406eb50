/*
 * Resolves keys through three maps in fixed priority: local, then shared, then fallback.
 */
package com.cysano.common.app;

import java.util.HashMap;
import java.util.Map;

class ObjectRegistry {
    private Map fallbackMap = new HashMap<>();
    private Map sharedMap = new HashMap<>();
    private Map localMap = new HashMap<>();

    public Object get(String key) {

        Object obj = localMap.get(key);
        // A null value counts as absent, so lookup falls through.
        if (obj == null) obj = sharedMap.get(key);
        if (obj == null) obj = fallbackMap.get(key);
        return obj;
    }

    public ObjectRegistry() {

    }
}
