/*
 * Handles chunks whose whole body is one rectangle: writeBytes reads it from the 16 bytes at
 * offset, writeTo writes it back and returns the offset just past it, and getFlags reports the
 * matching 16.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectangleRecordBase extends Chunk {
    protected Rectangle bounds;

    @Override
    public void writeBytes(final byte[] data, int offset, final int dataSize) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
    }

    @Override
    public int getFlags() {
        return 16;
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        return offset;
    }
}
