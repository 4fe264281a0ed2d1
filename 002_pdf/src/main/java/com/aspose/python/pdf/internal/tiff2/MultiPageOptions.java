package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Which pages of a multi-page image an export writes, and how: the mode (with 0 and 2 the export
 * writes the pages of the page indices, with 3 the frames that start inside the time range; the
 * PSD exporter takes an image whole only with mode 4), the page indices, the time range, the
 * rasterization options of each page (by page index), the bounds every page is written with (empty
 * keeps each page's own), and whether a combined document is written as one page.
 */
public class MultiPageOptions {
    private int mode;
    private int[] pageIndices = new int[0];
    private FrameRange frameRange;
    private VectorRasterizationOptions[] pageOptions;
    private Rectangle2 pageBounds = new Rectangle2();
    private boolean combinedOutput = true;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int[] getPageIndices() {
        return pageIndices;
    }

    public void setPageIndices(int[] value) {
        pageIndices = value;
    }

    public FrameRange getFrameRange() {
        return frameRange;
    }

    public void setFrameRange(FrameRange value) {
        frameRange = value;
    }

    public VectorRasterizationOptions[] getPageOptions() {
        return pageOptions;
    }

    public void setPageOptions(VectorRasterizationOptions[] value) {
        pageOptions = value;
    }

    public Rectangle2 getPageBounds() {
        return pageBounds;
    }

    public void setPageBounds(Rectangle2 value) {
        pageBounds = value;
    }

    public boolean isCombinedOutput() {
        return combinedOutput;
    }

    public void setCombinedOutput(boolean value) {
        combinedOutput = value;
    }
}
