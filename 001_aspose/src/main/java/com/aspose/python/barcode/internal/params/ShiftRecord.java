/*
 * Stores a shift in the flag word's low byte through setLowByte and reads it back through
 * NumberUtil.convertBack.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ShiftRecord extends FlagRecord {

    public ShiftRecord(RecordBase record) {
        super(record);
    }

    public final byte getShift() {
        return NumberUtil.convertBack(Byte.valueOf(this.getLowByte()), 6);
    }

    public final void setShift(byte value) {
        this.setLowByte(value);
    }
}
