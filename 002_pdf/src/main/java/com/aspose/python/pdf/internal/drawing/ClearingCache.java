package com.aspose.python.pdf.internal.drawing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache of at most its maximum number of entries: a new entry that would go past it clears the
 * cache first (RenderingOptions' MaxFontsCacheSize and MaxSymbolsCacheSize: "the maximum number ...
 * to be stored to a cache before it will be cleared"). GraphicsRenderer keeps its glyphs per font in
 * one, and the fonts in another.
 */
public class ClearingCache<K, V> {
    private final int maxSize;
    private final Map<K, V> items = new HashMap<K, V>();

    public ClearingCache(int maxSize) {
        this.maxSize = maxSize;
    }

    /** The entries (read only). */
    public Map<K, V> getItems() {
        return Collections.unmodifiableMap(items);
    }

    /** Sets or replaces the entry; a new key in a full cache clears it first. */
    public void put(K key, V value) {
        if (!items.containsKey(key) && items.size() >= maxSize) {
            items.clear();
        }
        items.put(key, value);
    }
}
