/*
 * Stores a kind in the flag word's low byte through setLowByte and reads it back through
 * NumberUtil.convertBack.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class KindRecord extends FlagRecord {

    public KindRecord(RecordBase record) {
        super(record);
    }

    public final byte getKind() {
        return NumberUtil.convertBack(Byte.valueOf(this.getLowByte()), 6);
    }

    public final void setKind(byte value) {
        this.setLowByte(value);
    }
}
