package com.aspose.python.pdf.internal.imaging.internal.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of strings that answers the position of a string in it.
 */
public final class StringIndex {
    private final Map<String, Integer> positions = new HashMap<String, Integer>();

    public StringIndex(String... values) {
        for (int i = 0; i < values.length; i++) {
            // the first occurrence keeps its position
            if (!positions.containsKey(values[i])) {
                positions.put(values[i], i);
            }
        }
    }

    /**
     * The position of value in the list, or -1 when it is not in it.
     */
    public int indexOf(String value) {
        Integer position = positions.get(value);
        return position == null ? -1 : position;
    }
}
