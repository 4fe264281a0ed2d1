/*
 * Base for records whose body is one 16-bit value, read and written as 2 bytes, which remap can
 * renumber through Record.remapIndex.
 */
package com.aspose.python.barcode.internal.records2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.io.IOException;

public abstract class ShortRecord extends Record {
    protected short value;

    protected ShortRecord() {
    }

    protected ShortRecord(int value) {
        // The int argument is narrowed to short, so 70000 is stored as 4464.
        this.value = (short) value;
    }

    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
        value = ByteUtils.readShort(pData, offset);
    }

    @Override
    public int getType() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }

    @Override
    public void remap(int[] indexes) {
        // A value outside the table's range is left as it is; with indexes {3, 1}, a value of 1
        // becomes 0.
        value = remapIndex(indexes, value);
    }

    @Override
    public int getFlags() {
        return 2;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        ByteUtils.writeShort(targetArray, targetIndex, value);
        return targetIndex + 2;
    }

    public short getValue() {
        return value;
    }
}
