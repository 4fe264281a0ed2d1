package com.aspose.python.pdf.internal.imaging.internal.scanlines;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The rows a CCITT decode is asked for, as tiling's sources hand them to decoding.PixelDecoder: the
 * region, the width of the rows it lies in (the image's, or a tile's when the region is relative to
 * a tile), the strip or tile it starts in and the sources' flag. The decoder behind it (part 001's
 * CcittDecoder) finds the strip, the start row and the photometric itself, so only the row width is
 * kept.
 */
public class ScanlineSource {
    private final int width;

    public ScanlineSource(Rectangle2 region, int width, int firstTile, boolean flag) {
        this.width = width;
    }

    /** The width of the rows the region lies in. */
    public int getWidth() {
        return width;
    }
}
