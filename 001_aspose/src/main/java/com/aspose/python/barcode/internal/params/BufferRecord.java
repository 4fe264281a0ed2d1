package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Starts as a new RectF and is never reassigned, so getBuffer never returns null and always
 * returns the stored instance.
 */
public class BufferRecord extends BitFieldBase {

    private RectF buffer = new RectF();

    public BufferRecord(RecordBase record) {
        super(record);
    }

    public final byte getValue() {
        return NumberUtil.convertBack(Byte.valueOf(this.getNibble()), 6);
    }

    public final void setValue(byte value) {
        this.setNibble(value);
    }

    public final RectF getBuffer() {
        return this.buffer;
    }

    public final void setBuffer(RectF value) {
        value.copyTo(this.buffer);
    }
}
