package com.aspose.python.pdf.internal.util;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;

import java.util.Map;

/**
 * An ObjectHashtable over a java.util.Map: it starts with the map's entries, and every change made
 * through it is written through to the map as well.
 */
public class MapWrapper extends ObjectHashtable {
    private final Map map;

    public MapWrapper(Map map) {
        super();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            super.add(entry.getKey(), entry.getValue());
        }
        this.map = map;
    }

    @Override
    public void add(Object key, Object value) {
        super.add(key, value);
        map.put(key, value);
    }

    @Override
    public void setItem(Object key, Object value) {
        super.setItem(key, value);
        map.put(key, value);
    }

    @Override
    public void removeEntry(Object key) {
        super.removeEntry(key);
        map.remove(key);
    }

    @Override
    public void clear() {
        super.clear();
        map.clear();
    }
}
