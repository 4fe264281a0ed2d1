/*
 * Stores a width and height as floats behind the double-based Dimension2D API, so values given to
 * setSize are narrowed to float precision.
 */
package com.aspose.python.barcode.internal.geometry3;

import java.awt.geom.Dimension2D;

/**
 * A width and height in single precision, as java.awt.geom.Dimension2D.
 */
public final class FloatSize extends Dimension2D {
    private float width;
    private float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public void setSize(double width, double height) {
        // The casts narrow the values: setSize(0.1, 2.5) stores 0.1f, and getWidth then returns
        // 0.10000000149011612.
        this.width = (float) width;
        this.height = (float) height;
    }
}
