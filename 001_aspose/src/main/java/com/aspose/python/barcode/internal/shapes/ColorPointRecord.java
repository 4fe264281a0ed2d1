/*
 * Holds one location, a colour and an integer thickness under type code 53. writeBytes reads them
 * from a 16-byte body (8-byte point, 4-byte colour, 4-byte int), and writeTo emits the same layout
 * and returns the offset past it, matching the 16 that getFlags reports.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class ColorPointRecord extends Chunk {
    static final int OPTION_DEFAULT = 0;
    static final int OPTION_ALTERNATE = 1;
    Point location;
    Color color;
    int thickness;

    @Override
    public void writeBytes(final byte[] data, int offset, final int limit) throws BarcodeRuntimeException, IOException {
        this.location = ByteUtils.readPoint(data, offset);
        offset += 8;
        this.color = ByteUtils.readColor(data, offset);
        offset += 4;
        // Thickness is the last field, so the offset is not advanced after it.
        this.thickness = ByteUtils.readInt(data, offset);
    }

    @Override
    public int getType() {
        return 53;
    }

    @Override
    public int getFlags() {
        return 16;
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writePoint(data, offset, this.location);
        offset += 8;
        ByteUtils.writeColor(data, offset, this.color);
        offset += 4;
        ByteUtils.writeInt(data, offset, this.thickness);
        offset += 4;
        return offset;
    }
}
