package com.aspose.python.pdf.internal.shaping;

import com.aspose.python.pdf.internal.font.GlyphCode;

/** One glyph of a shaped run: the code that selects it in the PDF font (its CID) and the glyph. */
public class GlyphItem {
    private final int code;
    private final GlyphCode glyph;

    public GlyphItem(int code, GlyphCode glyph) {
        this.code = code;
        this.glyph = glyph;
    }

    public int getCode() {
        return code;
    }

    public GlyphCode getGlyph() {
        return glyph;
    }
}
