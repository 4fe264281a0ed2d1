package com.aspose.python.pdf.internal.helpers;

import java.util.HashMap;

/**
 * A fixed list of names, looked up by exact (case-sensitive) match to their position, so that a
 * switch can branch on a string: indexOf("b") of NameTable("a", "b") is 1, and an unknown or null
 * name gives -1. getIndex, lookup and get are the same lookup.
 */
public class NameTable {
    private final HashMap<String, Integer> indexes = new HashMap<String, Integer>();

    /**
     * When a name is listed twice, its first position is the one found.
     */
    public NameTable(String... names) {
        for (int i = 0; i < names.length; i++) {
            if (!indexes.containsKey(names[i])) {
                indexes.put(names[i], i);
            }
        }
    }

    public int indexOf(String name) {
        if (name == null) {
            return -1;
        }
        Integer index = indexes.get(name);
        return index == null ? -1 : index;
    }

    public int getIndex(String name) {
        return indexOf(name);
    }

    public int lookup(String name) {
        return indexOf(name);
    }

    public int get(String name) {
        return indexOf(name);
    }
}
