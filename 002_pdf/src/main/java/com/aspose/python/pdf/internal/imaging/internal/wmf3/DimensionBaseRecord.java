/*
 * Base for records whose payload is a size stored as two shorts in four bytes. readFrom builds the
 * Dimension, writeTo stores it back through ByteCodec, and subclasses pass the size to the device
 * context.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.awt.Dimension;
import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;

public abstract class DimensionBaseRecord extends RecordBase {

    protected Dimension size;

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        // The short at offset becomes the height and the short at offset + 2 the width; for
        // example, stored values 10 then 20 give Dimension(20, 10).
        size = new Dimension(ByteCodec.readShort(data, offset + 2), ByteCodec.readShort(data, offset));
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShortDimensionReversed(buffer, offset, this.size);
        // Returns the offset past the four bytes written, in step with getDataSize.
        return offset + 4;
    }
}
