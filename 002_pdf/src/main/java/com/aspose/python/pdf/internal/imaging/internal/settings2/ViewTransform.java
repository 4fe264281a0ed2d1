/*
 * Holds integer x and y offsets and a float scale through plain accessors with no checks. The
 * scale is 0 until it is set.
 */
package com.aspose.python.pdf.internal.imaging.internal.settings2;

public class ViewTransform {
    private int offsetX;
    private int offsetY;
    private float scale;

    public final int getOffsetX() {
        return offsetX;
    }

    public final void setOffsetX(int value) {
        offsetX = value;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final void setOffsetY(int value) {
        offsetY = value;
    }

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }
}
