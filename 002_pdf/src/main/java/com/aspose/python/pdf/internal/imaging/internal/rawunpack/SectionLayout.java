package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * Sample layout of a raw image section: the column count, the layout flags (0 for a plain layout),
 * the plane count, the format code and the row stride.
 */
public class SectionLayout {
    private int columnCount;
    private int flags;
    private int planeCount;
    private int format;
    private int stride;

    public int getColumnCount() {
        return columnCount;
    }

    public int getFlags() {
        return flags;
    }

    public int getPlaneCount() {
        return planeCount;
    }

    public void setPlaneCount(int planeCount) {
        this.planeCount = planeCount;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }
}
