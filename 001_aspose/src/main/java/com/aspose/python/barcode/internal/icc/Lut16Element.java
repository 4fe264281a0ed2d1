/*
 * Reuses Lut8Element's reading order with wider data: entry counts come from 16-bit fields instead
 * of the fixed 256, curve entries are 16-bit values scaled by 1/65535, CLUT entries are 2 bytes
 * wide, and only the Lut16Type signature is accepted.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.util3.NumberUtil;

class Lut16Element extends Lut8Element {
    @Override
    protected int readEntryCount(TagReader reader) {
        return reader.readUInt16();
    }

    @Override
    protected float[] readTable(TagReader reader, int entries) {
        return reader.readUFixed16Array(NumberUtil.toInt32(Integer.valueOf(entries), 8));
    }

    @Override
    protected byte getBytesPerEntry() {
        return (byte) 2;
    }

    @Override
    public boolean isWide() {
        return true;
    }

    @Override
    protected void validateSignature() {
        if (signature != 1835430962) {
            throw new TagSignatureException();
        }
    }
}
