/*
 * Holds a float array by reference as an object; getter and setter share the same array.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class FloatVector extends ObjectBase {
    private float[] components;

    public final float[] getComponents() {
        return components;
    }

    public final void setComponents(float[] value) {
        components = value;
    }
}
