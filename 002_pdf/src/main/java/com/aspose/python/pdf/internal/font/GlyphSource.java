package com.aspose.python.pdf.internal.font;

/** The glyphs of a TrueTypeFont, read from its tables. */
class GlyphSource implements GlyphSourceProvider {
    private final TrueTypeFont font;

    GlyphSource(TrueTypeFont font) {
        this.font = font;
    }

    @Override
    public GlyphMetrics getGlyph(GlyphCode code) {
        return font.getGlyph(code);
    }
}
