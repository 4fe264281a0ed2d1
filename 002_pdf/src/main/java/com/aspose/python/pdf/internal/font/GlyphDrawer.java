package com.aspose.python.pdf.internal.font;

/**
 * Draws the outline of a font's glyph, placed by a matrix.
 */
public interface GlyphDrawer {
    void draw(FontDefinition2 font, GlyphCode code, GlyphMatrix matrix);

    /** Draws the given glyph (already looked up, as a caller that caches glyphs has it). */
    void draw(FontDefinition2 font, GlyphCode code, GlyphMetrics glyph, GlyphMatrix matrix);
}
