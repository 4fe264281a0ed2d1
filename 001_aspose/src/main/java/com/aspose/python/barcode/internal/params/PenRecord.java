/*
 * Packs pen settings into the flag word, with bit 15 as dashed, bits 8 to 14 as style and the low
 * byte as weight, and keeps thickness and a rendering record as separate fields.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PenRecord extends BaseRecord {

    private int thickness;


    private com.aspose.python.barcode.internal.rendering2.BaseRecord pen;

    public PenRecord(RecordBase record) {
        super(record);
    }

    public final boolean isDashed() {
        return this.isFlagSet(15);
    }

    public final void setDashed(boolean value) {
        this.setFlagBit(15, value);
    }

    /**
     * Masks bits 8 to 14, so the dashed bit stays out of the style; flags 0x8302 give style 3,
     * weight 2 and dashed true.
     */
    public final byte getStyle() {
        return ((byte) ((getFlags3() & (0x7F00)) >> 8));
    }

    /**
     * Clears bits 8 to 14 first, then ors in the converted value shifted left by 8, leaving the
     * low byte as it was.
     */
    public final void setStyle(byte value) {
        this.setFlags((short) (getFlags3() & (~(0x7F00))));
        this.setFlags((short) (getFlags3() | ((short) (NumberUtil.convert(Byte.valueOf(value), 6) << 8))));
    }

    public final byte getWeight() {
        return this.getLowByteValue();
    }

    public final void setWeight(byte value) {
        this.setLowByteValue(value);
    }

    public final int getThickness() {
        return this.thickness;
    }

    public final void setThickness(int value) {
        this.thickness = value;
    }

    public final com.aspose.python.barcode.internal.rendering2.BaseRecord getPen() {
        return this.pen;
    }

    public final void setPen(com.aspose.python.barcode.internal.rendering2.BaseRecord value) {
        this.pen = value;
    }
}
