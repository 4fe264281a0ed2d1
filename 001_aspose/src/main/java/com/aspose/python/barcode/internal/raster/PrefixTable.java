package com.aspose.python.barcode.internal.raster;

/**
 * The first rows of the strips of an image: strip i starts at row i * rowsPerStrip, and one past
 * the last strip is the image height.
 */
public class PrefixTable {
    private final int height;
    private final int count;
    private final int rowsPerStrip;

    public PrefixTable(int height, int stripCount, int rowsPerStrip) {
        this.height = height;
        this.count = stripCount;
        this.rowsPerStrip = rowsPerStrip <= 0 || rowsPerStrip > height ? Math.max(height, 1) : rowsPerStrip;
    }

    /** The first row of strip i (the height for i at or past the strip count). */
    public int valueAt(int index) {
        if (index >= count) {
            return height;
        }
        return (int) Math.min((long) index * rowsPerStrip, height);
    }

    /** The strip that holds the row. */
    public int indexOf(int row) {
        return Math.min(row / rowsPerStrip, count - 1);
    }
}
