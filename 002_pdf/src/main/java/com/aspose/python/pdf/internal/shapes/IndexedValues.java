/*
 * Holds an index together with a float array, both fixed at construction; getValues returns the
 * same array reference that was passed in.
 */
package com.aspose.python.pdf.internal.shapes;

public class IndexedValues {
    private int index;
    private float[] values;

    public IndexedValues(int index, float[] values) {
        this.index = index;
        this.values = values;
    }

    public int getIndex() {
        return index;
    }

    public float[] getValues() {
        return values;
    }
}
