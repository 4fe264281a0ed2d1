/*
 * Holds the fields of a transparent-blit record: bounds, a destination position and extent, a
 * transparent colour, and for the source its position, transform, background colour, usage word,
 * extent and bitmap. Its layout follows StretchBltBlock, with a transparent colour where that
 * class keeps a raster operation. It only stores values, and no method here applies the
 * transparent colour or checks the extents.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_TRANSPARENTBLT record (type 116).
 */
public class TransparentBltBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int destX;
    private int destY;
    private int destWidth;
    private int destHeight;
    /**
     * In the record this names the source colour to treat as transparent. Here it is only stored
     * as a raw int, with no decoding.
     */
    private int transparentColor;
    private int srcX;
    private int srcY;
    private Matrix2 srcTransform;
    private int srcBackgroundColor;
    private int srcUsage;
    /**
     * With srcWidth 40 and destWidth 80, the source is stretched to twice its width. No code here
     * computes or limits that ratio, and zero extents are stored as given.
     */
    private int srcWidth;
    private int srcHeight;
    /**
     * Stored and returned by reference, not copied.
     */
    private DeviceIndependentBitmap bitmap;

    /**
     * Leaves ints at zero and the rectangle, transform and bitmap null, and sets no record type.
     */
    public TransparentBltBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public TransparentBltBlock(ImageBlock header) {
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

    public int getTransparentColor() {
        return transparentColor;
    }

    public void setTransparentColor(int value) {
        this.transparentColor = value;
    }

    public int getSrcX() {
        return srcX;
    }

    public void setSrcX(int value) {
        this.srcX = value;
    }

    public int getSrcY() {
        return srcY;
    }

    public void setSrcY(int value) {
        this.srcY = value;
    }

    public Matrix2 getSrcTransform() {
        return srcTransform;
    }

    public void setSrcTransform(Matrix2 value) {
        this.srcTransform = value;
    }

    public int getSrcBackgroundColor() {
        return srcBackgroundColor;
    }

    public void setSrcBackgroundColor(int value) {
        this.srcBackgroundColor = value;
    }

    public int getSrcUsage() {
        return srcUsage;
    }

    public void setSrcUsage(int value) {
        this.srcUsage = value;
    }

    public int getSrcWidth() {
        return srcWidth;
    }

    public void setSrcWidth(int value) {
        this.srcWidth = value;
    }

    public int getSrcHeight() {
        return srcHeight;
    }

    public void setSrcHeight(int value) {
        this.srcHeight = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }
}
