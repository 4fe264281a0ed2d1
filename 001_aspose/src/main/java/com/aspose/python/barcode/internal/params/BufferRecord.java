package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelBuffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Starts as a new PixelBuffer and is never reassigned, so getBuffer never returns null and always
 * returns the stored instance.
 */
public class BufferRecord extends BitFieldBase {

    private PixelBuffer buffer = new PixelBuffer();

    public BufferRecord(RecordBase record) {
        super(record);
    }

    public final byte getValue() {
        return NumberUtil.convertBack(Byte.valueOf(this.getNibble()), 6);
    }

    public final void setValue(byte value) {
        this.setNibble(value);
    }

    public final PixelBuffer getBuffer() {
        return this.buffer;
    }

    public final void setBuffer(PixelBuffer value) {
        value.copyFrom(this.buffer);
    }
}
