/*
 * Holds a grid's horizontal and vertical scale and its width and height; Locator sizes its output
 * bitmaps from width and height and derives run lengths from the two scales.
 */
package com.aspose.python.barcode.internal.am;

/**
 * Stores information about the barcode grid.
 */
public class Geometry
{
    public double scaleX = 1;
    public double scaleY = 1;

    public int width = 1;
    public int height = 1;

    public Geometry(double scaleX, double scaleY, int width, int height)
    {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.width = width;
        this.height = height;
    }

    public Geometry(Geometry geometry)
    {
        this.scaleX = geometry.scaleX;
        this.scaleY = geometry.scaleY;

        this.width = geometry.width;
        this.height = geometry.height;
    }
}
