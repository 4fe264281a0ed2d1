/*
 * Holds a minimum and a maximum as ints.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Range extends Primitive {
    /**
     * The setters do not keep the minimum at most the maximum; each value is stored as given.
     */
    private int minimum;
    private int maximum;

    public final int getMinimum() {
        return this.minimum;
    }

    public final void setMinimum(int value) {
        this.minimum = value;
    }

    public final int getMaximum() {
        return this.maximum;
    }

    public final void setMaximum(int value) {
        this.maximum = value;
    }
}
