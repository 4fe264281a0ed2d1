package com.aspose.python.pdf.internal.units;

import java.util.ArrayList;

/**
 * The byte offsets of written objects by object number (0, 1, 2... in turn); a number not put yet
 * reads as null, and the size is one past the highest number put.
 */
public class OffsetMap {
    private final ArrayList<Object> offsets = new ArrayList<Object>();

    public void put(int objectNumber, Object offset) {
        while (offsets.size() <= objectNumber) {
            offsets.add(null);
        }
        offsets.set(objectNumber, offset);
    }

    public Object get(int objectNumber) {
        return objectNumber < offsets.size() ? offsets.get(objectNumber) : null;
    }

    public int size() {
        return offsets.size();
    }
}
