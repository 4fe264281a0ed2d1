/*
 * Holds the fields of a record that transfers pixels from a device-independent bitmap to the
 * device. The fields are a bounds rectangle, a destination point, a source origin and size, a
 * color usage value, a starting scan line and the bitmap itself. Each field has a plain getter and
 * setter with no validation, so values stay exactly as set and the two object fields stay null
 * until set.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;

/**
 * The EMR_SETDIBITSTODEVICE record (type 80).
 */
public class SetDiBitsToDeviceBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int destinationX;
    private int destinationY;
    /**
     * The source origin and size are separate ints rather than a rectangle object, so nothing
     * keeps the width or height positive or inside the bitmap.
     */
    private int sourceX;
    private int sourceY;
    private int sourceWidth;
    private int sourceHeight;
    /**
     * Stored as a raw int, and this class gives it no meaning.
     */
    private int colorUsage;
    /**
     * Kept only as a number, and this class does not apply it to the bitmap's rows.
     */
    private int startScan;
    /**
     * Kept by reference, so the object given to setBitmap is the same one getBitmap returns.
     */
    private DeviceIndependentBitmap bitmap;

    public SetDiBitsToDeviceBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public SetDiBitsToDeviceBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getDestinationX() {
        return destinationX;
    }

    public void setDestinationX(int value) {
        this.destinationX = value;
    }

    public int getDestinationY() {
        return destinationY;
    }

    public void setDestinationY(int value) {
        this.destinationY = value;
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

    public int getColorUsage() {
        return colorUsage;
    }

    public void setColorUsage(int value) {
        this.colorUsage = value;
    }

    public int getStartScan() {
        return startScan;
    }

    public void setStartScan(int value) {
        this.startScan = value;
    }

    public DeviceIndependentBitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(DeviceIndependentBitmap value) {
        this.bitmap = value;
    }
}
