package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The ARGB pixels of one rectangle of an image, row by row.
 */
public class PixelRegion {
    private Rectangle2 bounds = new Rectangle2();
    private int[] pixels;

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        bounds = value.Clone();
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] value) {
        pixels = value;
    }
}
