package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of the items of an array (boxed values), for membership tests.
 */
public class HashSetAdapter {
    private final Set<Object> items = new HashSet<Object>();

    public HashSetAdapter(SystemArray array) {
        for (int i = 0; i < array.getLength(); i++) {
            items.add(array.getAt(i));
        }
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }
}
