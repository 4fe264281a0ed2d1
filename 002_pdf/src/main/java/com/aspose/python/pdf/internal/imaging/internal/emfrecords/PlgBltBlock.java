/*
 * Holds the decoded fields of a parallelogram block-transfer record as plain mutable state, with
 * one getter and one setter per field. None of the accessors checks its value or derives it from
 * another field. The record carries three groups of data: a source rectangle given as origin and
 * size, the destination points with a transform, and two bitmaps, a source and a mask. Each bitmap
 * has its own usage value, and the mask also has its own x and y offset. The setters can be called
 * in any order. Until a field is set, it holds null for objects and zero for ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_PLGBLT record (type 79).
 */
public class PlgBltBlock extends ImageBlock {
    private Rectangle2 bounds;
    /**
     * The array given to setPoints is stored as is, not copied, and getPoints returns that same
     * array, so edits made through either reference show in the block. This class does not check
     * the array's length.
     */
    private Point2[] points;
    private int sourceX;
    private int sourceY;
    private int sourceWidth;
    private int sourceHeight;
    private Matrix2 transform;
    private int backgroundColor;
    /**
     * Source and mask usage are kept as raw ints, and this class gives them no meaning of its own.
     */
    private int sourceUsage;
    private int maskX;
    private int maskY;
    private int maskUsage;
    private DeviceIndependentBitmap sourceBitmap;
    /**
     * Stays null until setMaskBitmap is called, so code that reads a block without a mask gets
     * null here.
     */
    private DeviceIndependentBitmap maskBitmap;

    /**
     * Leaves type and size at ImageBlock's defaults, because unlike SaveDcBlock or
     * SelectObjectBlock this constructor sets no type number.
     */
    public PlgBltBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public PlgBltBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public Point2[] getPoints() {
        return points;
    }

    public void setPoints(Point2[] value) {
        this.points = value;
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

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        this.transform = value;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int value) {
        this.backgroundColor = value;
    }

    public int getSourceUsage() {
        return sourceUsage;
    }

    public void setSourceUsage(int value) {
        this.sourceUsage = value;
    }

    public int getMaskX() {
        return maskX;
    }

    public void setMaskX(int value) {
        this.maskX = value;
    }

    public int getMaskY() {
        return maskY;
    }

    public void setMaskY(int value) {
        this.maskY = value;
    }

    public int getMaskUsage() {
        return maskUsage;
    }

    public void setMaskUsage(int value) {
        this.maskUsage = value;
    }

    public DeviceIndependentBitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(DeviceIndependentBitmap value) {
        this.sourceBitmap = value;
    }

    public DeviceIndependentBitmap getMaskBitmap() {
        return maskBitmap;
    }

    public void setMaskBitmap(DeviceIndependentBitmap value) {
        this.maskBitmap = value;
    }
}
