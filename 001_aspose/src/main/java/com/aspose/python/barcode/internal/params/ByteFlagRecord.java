/*
 * Packs two fields into the flag word: bit 0 as the enabled switch and bits 1 to 7 as a shifted
 * value, so flags 0x0007 give value 3 and enabled true.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ByteFlagRecord extends FlagRecord {

    public ByteFlagRecord(RecordBase record) {
        super(record);
    }

    public final byte getShiftedValue() {
        return ((byte) ((this.getFlags3() & (0xFE)) >> 1));
    }

    /**
     * Clears bits 1 to 7 first, then ors in the converted value shifted left by one, so bit 0 and
     * the high byte keep their state.
     */
    public final void setShiftedValue(byte value) {
        this.setFlags((short) (this.getFlags3() & (~(0xFE))));
        this.setFlags((short) (this.getFlags3() | (NumberUtil.convert(Byte.valueOf((byte) (NumberUtil.convert(Byte.valueOf(value), 6) << 1)), 6))));
    }

    public final boolean isEnabled() {
        return this.isFlagSet(0);
    }

    public final void setEnabled(boolean value) {
        this.setFlagBit(0, value);
    }
}
