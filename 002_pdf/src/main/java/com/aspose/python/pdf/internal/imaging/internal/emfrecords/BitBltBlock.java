/*
 * Holds the fields of one bit-block-transfer record as plain mutable properties. Each one starts
 * as null or 0 and changes only through its setter. Nothing is computed, checked or copied. It has
 * no source width or height, because the source extent equals the destination extent, and it
 * stores a raster operation in place of a blend function.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_BITBLT record (type 76).
 */
public class BitBltBlock extends ImageBlock {
    /**
     * Held by reference, so a caller that changes the returned rectangle changes the record.
     */
    private Rectangle2 bounds;
    private int destX;
    private int destY;
    private int destWidth;
    private int destHeight;
    /**
     * The raster-operation code stays one int as read; this class does not apply or decode it.
     */
    private int rasterOperation;
    private int sourceX;
    private int sourceY;
    /**
     * The source's world transform; null until set.
     */
    private Matrix2 sourceTransform;
    private int backgroundColor;
    private int usage;
    /**
     * Held by reference; null until a setter supplies it.
     */
    private DeviceIndependentBitmap bitmap;

    /**
     * Builds an empty record whose fields stay null or 0 until their setters run.
     */
    public BitBltBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public BitBltBlock(ImageBlock header) {
        // Lets a reader upgrade a generic header into this typed record without reading the header
        // again.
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

    public int getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(int value) {
        this.rasterOperation = value;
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

    public Matrix2 getSourceTransform() {
        return sourceTransform;
    }

    public void setSourceTransform(Matrix2 value) {
        this.sourceTransform = value;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int value) {
        this.usage = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }
}
