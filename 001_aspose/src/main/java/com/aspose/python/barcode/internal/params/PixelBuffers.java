/*
 * Holds two RectF buffers and a count, and reads a length from the high byte of the flag word
 * through NumberUtil.convert.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PixelBuffers extends ShapeBase {

    private RectF firstBuffer = new RectF();


    private RectF secondBuffer = new RectF();


    private int count;

    public PixelBuffers(RecordBase record) {
        super(record);
    }

    public final int readLength() {
        return (NumberUtil.convert(this.getHighByte(), 6));
    }

    /**
     * Getters return, and setters store, the result of calling copy() on the RectF, not the
     * reference itself.
     */
    public final RectF getFirstBuffer() {
        return this.firstBuffer.copy();
    }

    public final void setFirstBuffer(RectF value) {
        this.firstBuffer = value.copy();
    }

    public final RectF getSecondBuffer() {
        return this.secondBuffer.copy();
    }

    public final void setSecondBuffer(RectF value) {
        this.secondBuffer = value.copy();
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }
}
