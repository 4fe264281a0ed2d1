package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelBuffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Holds two pixel buffers and a count. Both buffers pass through copy() on every get and set.
 */
public class PixelBuffers extends ShapeBase {

    private PixelBuffer firstBuffer = new PixelBuffer();


    private PixelBuffer secondBuffer = new PixelBuffer();


    private int count;

    public PixelBuffers(RecordBase record) {
        super(record);
    }

    public final int readLength() {
        // The length is derived from the high byte of the flags word. It is not stored in a field
        // of its own.
        return (NumberUtil.convert(this.getHighByte(), 6));
    }

    public final PixelBuffer getFirstBuffer() {
        return this.firstBuffer.copy();
    }

    public final void setFirstBuffer(PixelBuffer value) {
        this.firstBuffer = value.copy();
    }

    public final PixelBuffer getSecondBuffer() {
        return this.secondBuffer.copy();
    }

    public final void setSecondBuffer(PixelBuffer value) {
        this.secondBuffer = value.copy();
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
}
