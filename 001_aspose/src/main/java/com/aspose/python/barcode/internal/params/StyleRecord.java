/*
 * Holds width, height, depth and a PackedValue font; bold lives in bit 0 of the flag word, while
 * italic lives in bit 0 of the width field.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.rendering2.PackedValue;

public class StyleRecord extends FrameBase {

    private int width;


    private int height;


    private int depth;


    private PackedValue font;

    public StyleRecord(RecordBase record) {
        super(record);
    }

    public final boolean isBold() {
        return this.isFlagSet(0);
    }

    public final void setBold(boolean value) {
        this.setFlagBit(0, value);
    }

    /**
     * Italic shares the width's lowest bit, so width 10 with italic set becomes 11, and a later
     * setWidth overwrites the italic state.
     */
    public final boolean isItalic() {
        return ((this.getWidth() & 1) > 0 ? true : false);
    }

    /**
     * Clears the bit first, so turning italic off takes width 11 back to 10.
     */
    public final void setItalic(boolean value) {
        this.setWidth((this.getWidth() & (~1)));

        if (value) {
            this.setWidth((this.getWidth() | (1)));
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int value) {
        this.depth = value;
    }

    public final PackedValue getFont() {
        return this.font;
    }

    public final void setFont(PackedValue value) {
        this.font = value;
    }

    /**
     * True only for record type 0x4001 with size 0x1C, data length 0x10 and a non-null font whose
     * magic is 0xDBC01; the null check comes before getMagic, so a missing font gives false
     * instead of an exception.
     */
    public final boolean isValidFont() {
        return this.getRecordType() == 0x4001 && this.getSize() == 0x1C && this.getDataLength() == 0x10 && this.getFont() != null && this.getFont().getMagic() == 0xDBC01;
    }
}
