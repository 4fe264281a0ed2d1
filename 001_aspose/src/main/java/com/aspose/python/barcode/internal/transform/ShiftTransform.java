/*
 * Transform that thresholds a bitmap at a fixed byte value set by its only constructor, passing
 * that value to Thresholder2.thresholdByValue on every call.
 */
package com.aspose.python.barcode.internal.transform;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;

class ShiftTransform implements Transform {
    protected byte mask = (byte) -1;

    @Override
    public ByteBitmap transform(ByteBitmap input) {
        return Thresholder2.thresholdByValue(input, this.mask);
    }

    public ShiftTransform(byte mask) {
        this.mask = mask;
    }
}
