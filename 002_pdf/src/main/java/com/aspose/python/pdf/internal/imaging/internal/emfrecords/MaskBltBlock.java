/*
 * Holds an EMR_MASKBLT record, which combines a source bitmap with a mask bitmap into a
 * destination rectangle under a raster operation. It keeps the destination rectangle, the source
 * origin and size, the source transform, the background color, the color usage, and two
 * DeviceIndependentBitmap objects, one for the image and one for the mask. Every property is a
 * plain field filled after parsing, and nothing here checks the sizes against the bitmaps.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_MASKBLT record (type 78).
 */
public class MaskBltBlock extends ImageBlock {
    private Rectangle2 bounds;
    /**
     * Destination rectangle in logical units: origin at destX, destY with an extent of destWidth
     * by destHeight.
     */
    private int destX;
    private int destY;
    private int destWidth;
    private int destHeight;
    /**
     * Raster operation code kept as the raw integer; this class does not decode it.
     */
    private int rop;
    private int srcX;
    private int srcY;
    /**
     * Transform for the source bitmap, as stored in the record.
     */
    private Matrix2 xform;
    private int bkColor;
    /**
     * Color usage value for the image bitmap's color table, kept as read.
     */
    private int usage;
    /**
     * Source width and height stored beside the source origin; nothing here relates them to the
     * destination size.
     */
    private int srcWidth;
    private int srcHeight;
    private int bkMode;
    /**
     * The image and the mask are separate DeviceIndependentBitmap objects; each is null until set,
     * and the setters keep the reference they are given.
     */
    private DeviceIndependentBitmap bitmap;
    private DeviceIndependentBitmap mask;

    /**
     * Type and size stay 0 here; the header constructor copies them from the parsed header.
     */
    public MaskBltBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public MaskBltBlock(ImageBlock header) {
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

    public int getRop() {
        return rop;
    }

    public void setRop(int value) {
        this.rop = value;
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

    public Matrix2 getXform() {
        return xform;
    }

    public void setXform(Matrix2 value) {
        this.xform = value;
    }

    public int getBkColor() {
        return bkColor;
    }

    public void setBkColor(int value) {
        this.bkColor = value;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int value) {
        this.usage = value;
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

    public int getBkMode() {
        return bkMode;
    }

    public void setBkMode(int value) {
        this.bkMode = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }

    public DeviceIndependentBitmap getMask() {
        return mask;
    }

    public void setMask(DeviceIndependentBitmap value) {
        this.mask = value;
    }
}
