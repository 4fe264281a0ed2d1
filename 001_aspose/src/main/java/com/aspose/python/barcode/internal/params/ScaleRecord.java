/*
 * Holds a float scale and exposes the flag word's low byte, passed through NumberUtil.convert, as
 * a scale index.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ScaleRecord extends ElementBase {

    private float scale;

    public ScaleRecord(RecordBase record) {
        super(record);
    }

    public final int getScaleIndex() {
        return NumberUtil.convert(this.getLowByte(), 6);
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float value) {
        this.scale = value;
    }
}
