/*
 * Holds an axis-aligned box as integer min/max limits, plus a flag telling whether the axes were
 * swapped when it was built from a quad.
 */
package com.aspose.python.barcode.internal.detection2;

import com.aspose.python.barcode.internal.common.Quad;

public class Bounds {
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public boolean inverted;

    public Bounds() {
    }

    /**
     * Arguments go min then max for each axis, X before Y, not as two corner points.
     */
    public Bounds(int minX, int maxX, int minY, int maxY, boolean inverted) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.inverted = inverted;
    }

    /**
     * Reads three corners: left and top from topLeft, right from topRight, and bottom from
     * bottomLeft; bottomRight is ignored.
     */
    public static Bounds fromRegular(Quad quad) {
        return new Bounds(quad.topLeft.getX(), quad.topRight.getX(), quad.topLeft.getY(), quad.bottomLeft.getY(), false);
    }

    // Same as fromRegular with the axes swapped.
    public static Bounds fromInverted(Quad quad) {
        return new Bounds(quad.topLeft.getY(), quad.bottomLeft.getY(), quad.topLeft.getX(), quad.topRight.getX(), true);
    }
}
