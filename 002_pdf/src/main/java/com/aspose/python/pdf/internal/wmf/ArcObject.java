/*
 * Holds the values of a stretch-blit record as plain fields, each with a getter and a setter.
 * Nothing is computed, checked, converted or copied, and the reference fields stay null until set.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * The META_STRETCHBLT record (function 0x0B23): raster operation, source and destination
 * rectangles, and the bitmap if the record holds one (else a reserved word).
 */
public class ArcObject extends Element2 {
    private int rasterOperation;
    /**
     * Heights and widths are signed shorts, from -32768 to 32767, while rasterOperation is a full
     * int.
     */
    private short sourceHeight;
    private short sourceWidth;
    private Point2 sourceOrigin;
    /**
     * Nothing here keeps reserved and bitmap exclusive; both can be set, and each is read back as
     * stored.
     */
    private short reserved;
    private short destinationHeight;
    private short destinationWidth;
    private Point2 destinationOrigin;
    /**
     * bitmap stays null until setBitmap is called, which is the state of a record holding no
     * bitmap.
     */
    private Bitmap16 bitmap;

    public int getRasterOperation() {
        return rasterOperation;
    }

    public void setRasterOperation(int value) {
        this.rasterOperation = value;
    }

    public short getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(short value) {
        this.sourceHeight = value;
    }

    public short getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(short value) {
        this.sourceWidth = value;
    }

    public Point2 getSourceOrigin() {
        // Returns the stored Point2 itself, not a copy.
        return sourceOrigin;
    }

    public void setSourceOrigin(Point2 value) {
        this.sourceOrigin = value;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short value) {
        this.reserved = value;
    }

    public short getDestinationHeight() {
        return destinationHeight;
    }

    public void setDestinationHeight(short value) {
        this.destinationHeight = value;
    }

    public short getDestinationWidth() {
        return destinationWidth;
    }

    public void setDestinationWidth(short value) {
        this.destinationWidth = value;
    }

    public Point2 getDestinationOrigin() {
        return destinationOrigin;
    }

    public void setDestinationOrigin(Point2 value) {
        this.destinationOrigin = value;
    }

    public Bitmap16 getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap16 value) {
        this.bitmap = value;
    }
}
