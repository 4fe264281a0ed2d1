/*
 * Record whose setFlags accepts only zero; any other value is rejected before it reaches the base
 * setter.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class ReservedRecord extends FrameBase {

    public ReservedRecord(RecordBase record) {
        super(record);
    }

    @Override
    public short getFlags3() {
        return super.getFlags3();
    }

    @Override
    public void setFlags(short value) {
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }

        super.setFlags(value);
    }
}
