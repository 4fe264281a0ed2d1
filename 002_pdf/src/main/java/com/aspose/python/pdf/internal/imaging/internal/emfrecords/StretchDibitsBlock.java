/*
 * Holds the fields of a stretch-DIB record: a bounds rectangle, a destination position and extent,
 * a source position and extent, a usage word, a raster operation and the bitmap. It mirrors
 * StretchBltBlock without the source transform and background colour. Like that class, it only
 * stores and returns what it is given.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_STRETCHDIBITS record (type 81).
 */
public class StretchDibitsBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int destX;
    private int destY;
    private int sourceX;
    private int sourceY;
    /**
     * With a source extent of 50 by 50 and a destination extent of 100 by 25, the image is doubled
     * horizontally and halved vertically. Nothing here computes that ratio or rejects zero
     * extents.
     */
    private int sourceWidth;
    private int sourceHeight;
    private int usage;
    private int rasterOperation;
    private int destWidth;
    private int destHeight;
    /**
     * Held by reference: the getter returns the same object the setter stored, or null if none was
     * set.
     */
    private DeviceIndependentBitmap bitmap;

    /**
     * Leaves all ints at zero and bounds and bitmap null, and sets no record type.
     */
    public StretchDibitsBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public StretchDibitsBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getDestX() {
        return destX;
    }

    public void setDestX(int value) {
        this.destX = value;
    }

    public int getDestY() {
        return destY;
    }

    public void setDestY(int value) {
        this.destY = value;
    }

    public int getSourceX() {
        return sourceX;
    }

    public void setSourceX(int value) {
        this.sourceX = value;
    }

    public int getSourceY() {
        return sourceY;
    }

    public void setSourceY(int value) {
        this.sourceY = value;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int value) {
        this.sourceWidth = value;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int value) {
        this.sourceHeight = value;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int value) {
        this.usage = value;
    }

    public int getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(int value) {
        this.rasterOperation = value;
    }

    public int getDestWidth() {
        return destWidth;
    }

    public void setDestWidth(int value) {
        this.destWidth = value;
    }

    public int getDestHeight() {
        return destHeight;
    }

    public void setDestHeight(int value) {
        this.destHeight = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }
}
