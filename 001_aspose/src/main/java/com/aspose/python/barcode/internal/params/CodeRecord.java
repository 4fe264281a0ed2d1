/*
 * Stores a code in the flag word's low byte through setLowByte and reads it back through
 * NumberUtil.convertBack.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CodeRecord extends FlagRecord {

    public CodeRecord(RecordBase record) {
        super(record);
    }

    public final byte getCode() {
        return NumberUtil.convertBack(Byte.valueOf(this.getLowByte()), 6);
    }

    public final void setCode(byte value) {
        this.setLowByte(value);
    }
}
