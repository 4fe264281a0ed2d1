/*
 * Exposes a value read through getNibble and NumberUtil.convertBack, and the flag word's low byte,
 * each with a matching setter.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ByteValueRecord extends BitFieldBase {

    public ByteValueRecord(RecordBase record) {
        super(record);
    }

    public final byte getValue() {
        return NumberUtil.convertBack(Byte.valueOf(this.getNibble()), 6);
    }

    public final void setValue(byte value) {
        this.setNibble(value);
    }

    public final byte getLowValue() {
        return this.getLowByteValue();
    }

    public final void setLowValue(byte value) {
        this.setLowByteValue(value);
    }

}
