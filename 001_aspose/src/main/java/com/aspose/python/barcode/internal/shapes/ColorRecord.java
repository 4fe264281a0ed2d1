/*
 * Reads and writes a 12-byte record of an 8-byte point followed by a 4-byte colour. getFlags
 * returns 12 to match writeTo, and the class adds no replay step of its own.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Color;
import java.awt.Point;
import java.io.IOException;

public final class ColorRecord extends Chunk {
    Point origin;
    Color color;

    @Override
    public void writeBytes(byte[] bytes, int pos, int length) throws BarcodeRuntimeException, IOException {

        origin = ByteUtils.readPoint(bytes, pos);
        pos += 8;

        color = ByteUtils.readColor(bytes, pos);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    public int getFlags() {
        return 12;
    }

    @Override
    public int writeTo(byte[] bytes, int pos) {
        ByteUtils.writePoint(bytes, pos, origin);
        pos += 8;

        // The colour takes 4 bytes, so pos ends 12 bytes past where it started.
        ByteUtils.writeColor(bytes, pos, color);
        pos += 4;

        return pos;
    }
}
