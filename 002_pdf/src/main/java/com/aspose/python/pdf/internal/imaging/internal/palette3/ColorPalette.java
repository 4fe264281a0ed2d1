package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A filtered block of ARGB pixels and the rectangle of the image they belong to, row after row,
 * as a region filter hands its results to the writer that saves them.
 */
public class ColorPalette {
    private final Rectangle2 index = new Rectangle2();
    private final int[] pixels;

    public ColorPalette(Rectangle2 index, int[] pixels) {
        index.CloneTo(this.index);
        this.pixels = pixels;
    }

    /** The rectangle the pixels fill. */
    public final Rectangle2 getIndex() {
        return index;
    }

    public final int[] getPixels() {
        return pixels;
    }
}
