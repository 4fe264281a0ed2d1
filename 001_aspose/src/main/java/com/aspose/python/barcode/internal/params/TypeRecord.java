/*
 * Stores a type in the flag word's low byte through setLowByte and reads it back through
 * NumberUtil.convertBack as getType3, separate from getType, which returns the record type.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TypeRecord extends FlagRecord {

    public TypeRecord(RecordBase record) {
        super(record);
    }

    public final byte getType3() {
        return NumberUtil.convertBack(Byte.valueOf(this.getLowByte()), 6);
    }

    public final void setType(byte value) {
        this.setLowByte(value);
    }
}
