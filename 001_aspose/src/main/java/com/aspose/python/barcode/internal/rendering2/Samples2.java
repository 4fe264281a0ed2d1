/*
 * Element that holds a float array of values and a separate integer size.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Samples2 extends BaseElement {
    private float[] values;
    /**
     * Not tied to values.length; each is set on its own.
     */
    private int size;

    public final float[] getValues() {
        return values;
    }

    public final void setValues(float[] value) {
        values = value;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }
}
