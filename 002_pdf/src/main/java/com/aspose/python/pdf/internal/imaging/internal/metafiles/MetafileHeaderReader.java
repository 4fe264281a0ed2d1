package com.aspose.python.pdf.internal.imaging.internal.metafiles;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;

/**
 * The header record of an EMF (EMR_HEADER): the bounds in device units, and the reference
 * device's size in pixels and in millimetres, from which the resolution follows.
 */
public class MetafileHeaderReader {
    private static final double MILLIMETERS_PER_INCH = 25.4;

    private final RectI bounds = new RectI();
    private int devicePixelsX;
    private int devicePixelsY;
    private int deviceMillimetersX;
    private int deviceMillimetersY;

    /**
     * Reads the header record at the reader's position.
     */
    public void read(BinaryReader reader) {
        reader.readInt32(); // record type (1)
        reader.readInt32(); // record size
        final int left = reader.readInt32();
        final int top = reader.readInt32();
        final int right = reader.readInt32();
        final int bottom = reader.readInt32();
        for (int i = 0; i < 4; i++) {
            reader.readInt32(); // frame, in 0.01 mm
        }
        reader.readInt32(); // signature " EMF"
        reader.readInt32(); // version
        reader.readInt32(); // size in bytes
        reader.readInt32(); // record count
        reader.readInt16(); // handle count
        reader.readInt16(); // reserved
        reader.readInt32(); // description length
        reader.readInt32(); // description offset
        reader.readInt32(); // palette entry count
        this.devicePixelsX = reader.readInt32();
        this.devicePixelsY = reader.readInt32();
        this.deviceMillimetersX = reader.readInt32();
        this.deviceMillimetersY = reader.readInt32();
        this.bounds.setX(left);
        this.bounds.setY(top);
        // The bounds are inclusive.
        this.bounds.setWidth(right - left + 1);
        this.bounds.setHeight(bottom - top + 1);
    }

    /**
     * The picture's bounds in device units.
     */
    public RectI getBounds() {
        return this.bounds;
    }

    public double getDpiX() {
        return resolution(this.devicePixelsX, this.deviceMillimetersX);
    }

    public double getDpiY() {
        return resolution(this.devicePixelsY, this.deviceMillimetersY);
    }

    private static double resolution(int pixels, int millimeters) {
        return millimeters > 0 ? pixels * MILLIMETERS_PER_INCH / millimeters : 96.0;
    }
}
