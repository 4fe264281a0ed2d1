/*
 * Splits the 16-bit flag word into a compressed bit (0x8000) and a 15-bit glyph count, and holds
 * the glyph array separately.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;

public class GlyphRecord extends ElementBase {

    private PixelContext[] glyphs;

    public GlyphRecord(RecordBase record) {
        super(record);
    }

    public final boolean isCompressed() {
        return (this.getFlags3() & 0x8000) != 0;
    }

    public final short getGlyphCount() {
        // Masks off the top bit, so flags 0x8005 give a count of 5 while isCompressed returns
        // true.
        return ((short) (this.getFlags3() & (~(0x8000))));
    }

    public final PixelContext[] getGlyphs() {
        return this.glyphs;
    }

    public final void setGlyphs(PixelContext[] value) {
        this.glyphs = value;
    }
}
