/*
 * Element that holds a float array of values and a separate integer count; IntWeights and
 * RatioWeights extend it.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Weights extends BaseElement {
    private float[] values;
    /**
     * Not derived from values.length.
     */
    private int count;

    public final float[] getValues() {
        return values;
    }

    public final void setValues(float[] value) {
        values = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }
}
