package com.aspose.python.pdf.internal.imaging.internal.memory;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A map that threads may share: the serializer registry and the serialization cache.
 */
public class Dictionary<TKey, TValue> extends ConcurrentHashMap<TKey, TValue> {

    /**
     * Adds the entry unless the key is present; true when it was added.
     */
    public boolean tryAdd(TKey key, TValue value) {
        return putIfAbsent(key, value) == null;
    }
}
