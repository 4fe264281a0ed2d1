/*
 * Wraps a float array by reference; the getter returns the stored array itself.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorValues extends ObjectBase {
    private float[] values;

    public final float[] getValues() {
        return values;
    }

    public final void setValues(float[] value) {
        values = value;
    }
}
