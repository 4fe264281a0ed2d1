/*
 * Serves font lookups through the FontResolver methods by forwarding each call, and each added
 * source, to one FontCollection2 built from the initial sources. It also compares two collections
 * by the face maps of their stores.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.collections2.HashDictionary;

import java.util.Iterator;

public class FontCollection extends FontResolver {

    /**
     * Holds all lookup state; the overrides below only forward to it.
     */
    private final FontCollection2 store;

    public FontCollection(FontSource[] sources) {
        store = new FontCollection2(sources);
    }

    @Override
    public FontInfo findFace(String name, int i) {
        return store.findFace(name, i);
    }

    @Override
    public FontFamily findFamily(String s) {
        return store.findFamily(s);
    }

    @Override
    public FontInfo findDefaultFace(int i) {
        return store.findDefaultFace(i);
    }

    @Override
    public FontInfo findAnyFace() {
        return store.findAnyFace();
    }

    public void addFont(FontSource source) {
        store.addSource(source);
    }

    /**
     * Two collections match when their face maps have the same size and every key of the second
     * map is present in the first, with records whose getKey and family name are equal. Two empty
     * maps give false, because same is set to true only inside the loop. A null argument throws
     * NullPointerException.
     */
    public static boolean isSameCollection(FontCollection col1, FontCollection col2) {
        boolean same = false;

        HashDictionary dic1 = col1.store.getFaceMap();
        HashDictionary dic2 = col2.store.getFaceMap();

        if (dic1.size() != dic2.size()) {
            return false;
        }

        Iterator keys = dic2.getKeys().getEnumerator();
        try {
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (!dic1.containsKey(key)) {
                    return false;
                }

                FontRecord r1 = (FontRecord) dic1.get(key);
                FontRecord r2 = (FontRecord) dic2.get(key);

                // The first mismatch ends the walk with false; the finally block still disposes
                // the enumerator.
                if (!r1.getKey().equals(r2.getKey()) || !r1.getFamilyName().equals(r2.getFamilyName())) {
                    same = false;
                    break;
                }

                same = true;
            }

            return same;
        } finally {
            if (keys != null) {
                ((HashDictionary.KeyCollection.KeyEnumerator) keys).dispose();
            }
        }
    }
    
}
