/*
 * Stores IndexedValues under their own index and returns their float values by that index.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.common.ArgumentGuard;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;

public class PatternRegistry {
    private ObjectHashtable patterns = new ObjectHashtable();

    public int register(IndexedValues values) {
        ArgumentGuard.checkNotNull(values, "pattern");

        patterns.addItem(Integer.valueOf(values.getIndex()), values);

        return values.getIndex();
    }

    public boolean hasPattern(int index) {
        return patterns.containsKey(index);
    }

    /**
     * Does no presence check of its own; hasPattern tells whether the index was registered.
     */
    public float[] getMatrix(int index) {
        return ((IndexedValues) patterns.getItem(Integer.valueOf(index))).getValues();
    }
}
