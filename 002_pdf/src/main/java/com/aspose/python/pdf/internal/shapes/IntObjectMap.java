/*
 * Keeps int-keyed values in an ObjectHashtable, boxing each key as an Integer for get and put.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;

/**
 * A map of integer keys to arbitrary object values.
 */
public final class IntObjectMap {
    private ObjectHashtable entries = new ObjectHashtable();

    public boolean containsKey(int key) {
        return entries.containsKey(key);
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; containsKey
     * tells the two apart.
     */
    public Object get(int key) {
        if (entries.containsKey(key)) {
            return entries.getItem(Integer.valueOf(key));
        }

        return null;
    }

    public void put(int key, Object value) {
        entries.setItem(Integer.valueOf(key), value);
    }
}
