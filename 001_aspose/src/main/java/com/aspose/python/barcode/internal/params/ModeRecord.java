/*
 * Stores a mode in the flag word's low byte through setLowByte and reads it back through
 * NumberUtil.convertBack.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ModeRecord extends FlagRecord {

    public ModeRecord(RecordBase record) {
        super(record);
    }

    public final byte getMode() {
        return NumberUtil.convertBack(Byte.valueOf(this.getLowByte()), 6);
    }

    public final void setMode(byte value) {
        this.setLowByte(value);
    }
}
