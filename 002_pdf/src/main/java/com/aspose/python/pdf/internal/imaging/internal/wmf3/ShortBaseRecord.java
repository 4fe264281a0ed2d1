/*
 * Base for records carrying one short, stored in two bytes. readFrom and writeTo use ByteCodec at
 * the given offset, and subclasses apply the value in render.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf3;

import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.records.RecordBase;

abstract class ShortBaseRecord extends RecordBase {
    /**
     * Package-private so subclass constructors and renders in this package can set and read it; it
     * is 0 until assigned.
     */
    short value;

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
        value = ByteCodec.readShort(data, offset);
    }

    @Override
    public int getDataSize() {
        return 2;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        ByteCodec.writeShort(buffer, offset, this.value);
        // Returns the offset past the two written bytes, matching getDataSize.
        return offset + 2;
    }
}
