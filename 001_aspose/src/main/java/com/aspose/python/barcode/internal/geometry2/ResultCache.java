/*
 * Holds a list of Key ranges and a list of Entry records with byte data, and finds items by linear
 * search that returns the first matching index or -1; clear empties both lists together.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Holds lists of keys and entries and looks up their indices.
 */
public class ResultCache {

    protected static class Key {
        public long start;
        public long end;

        public Key() {
        }

        public Key(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    protected static class Entry {
        public long key;
        public byte[] data;

        public Entry() {
        }

        public Entry(long key, byte[] data) {
            this.key = key;
            this.data = data;
        }
    }

    protected GenericList2<Key> keys = new GenericList2<Key>();

    protected GenericList2<Entry> entries = new GenericList2<Entry>();

    /**
     * Matches only the very same Key object (reference ==) whose end also agrees after
     * NumberUtil.castToInt32, so a separate Key with equal fields gives -1.
     */
    protected int indexOfKey(Key key) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.getAt(i) == key &&
                    NumberUtil.castToInt32(keys.getAt(i).end, 10) == NumberUtil.castToInt32(key.end, 10))
                return i;
        }
        return -1;
    }

    /**
     * Keys must agree after NumberUtil.castToInt32 and the data arrays must have equal length
     * before CodewordMatcher.compare runs; a compare result of zero or less counts as a match.
     */
    protected int indexOfEntry(Entry e) {
        for (int i = 0; i < entries.size(); i++) {
            Entry r = entries.getAt(i);
            if (NumberUtil.castToInt32(r.key, 10) == NumberUtil.castToInt32(e.key, 10) &&
                    r.data.length == e.data.length) {
                if (CodewordMatcher.compare(r.data, e.data) <= 0)
                    return i;
            }
        }
        return -1;
    }

    public void clear() {
        keys.clear();
        entries.clear();
    }
}
