/*
 * Object with horizontal and vertical float spacing and an int mode; the floats accept any value,
 * including negative and NaN, since nothing checks them.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class Spacing extends ObjectBase {
    private float horizontal;

    public final float getHorizontal() {
        return horizontal;
    }

    public final void setHorizontal(float value) {
        horizontal = value;
    }

    private float vertical;

    public final float getVertical() {
        return vertical;
    }

    public final void setVertical(float value) {
        vertical = value;
    }

    private int mode;

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }
}
