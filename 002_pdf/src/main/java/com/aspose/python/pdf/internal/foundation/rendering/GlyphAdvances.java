package com.aspose.python.pdf.internal.foundation.rendering;

/**
 * The advances of a text's glyphs, one for each character: -1 for a character past the advances
 * given, which then advances by its glyph's width.
 */
public final class GlyphAdvances {
    private final float[] advances;
    private final int count;

    public GlyphAdvances(float[] advances, int count) {
        this.advances = advances;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public float getAdvance(int index) {
        return advances != null && index < advances.length ? advances[index] : -1.0F;
    }
}
