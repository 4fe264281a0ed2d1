/*
 * Primitive value of three ints named red, green and blue; nothing clamps them, so values outside
 * any channel range are kept as given.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorTriple extends PrimitiveBase {
    private int red;

    public final int getRed() {
        return red;
    }

    public final void setRed(int value) {
        red = value;
    }

    private int green;

    public final int getGreen() {
        return green;
    }

    public final void setGreen(int value) {
        green = value;
    }

    private int blue;

    public final int getBlue() {
        return blue;
    }

    public final void setBlue(int value) {
        blue = value;
    }
}
