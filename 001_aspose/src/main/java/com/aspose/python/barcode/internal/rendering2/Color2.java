/*
 * Holds red, green and blue components as ints.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Color2 extends Primitive {
    /**
     * Each component is a full int, and the setters store any value without clamping it to a byte
     * range.
     */
    private int red;
    private int green;
    private int blue;

    public final int getRed() {
        return this.red;
    }

    public final void setRed(int value) {
        this.red = value;
    }

    public final int getGreen() {
        return this.green;
    }

    public final void setGreen(int value) {
        this.green = value;
    }

    public final int getBlue() {
        return this.blue;
    }

    public final void setBlue(int value) {
        this.blue = value;
    }
}
