/*
 * Keeps a value in the low 12 bits of the flag word and leaves the top four bits as they were.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class ValueRecord extends FlagRecord {

    public ValueRecord(RecordBase record) {
        super(record);
    }

    public final short getValue() {
        return ((short) (this.getFlags3() & (0xFFF)));
    }

    public final void setValue(short value) {
        // Only 1000 to 2200 inclusive are accepted; 2200 is 0x898, which fits in the 12-bit field.
        if (value < 1000 || value > 2200) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.setFlags((short) (this.getFlags3() & (~(0xFFF))));
        this.setFlags((short) (this.getFlags3() | (value)));
    }
}
