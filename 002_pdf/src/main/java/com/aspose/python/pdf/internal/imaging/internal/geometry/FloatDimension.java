/*
 * A Dimension2D that stores its width and height as floats and returns them as doubles.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry;

import java.awt.geom.Dimension2D;

/**
 * A dimension with float width and height.
 */
public class FloatDimension extends Dimension2D {
    private float width;
    private float height;

    public FloatDimension(float width, float height) {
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

    /**
     * Both values are narrowed to float; for example, setting 0.1 reads back as
     * 0.10000000149011612.
     */
    @Override
    public void setSize(double width, double height) {
        this.width = (float) width;
        this.height = (float) height;
    }
}
