package com.aspose.python.pdf.internal.font;

/**
 * Set on one glyph of a font (TrueTypeFont.setGlyphHandler): the glyph the font's table gives for
 * that index passes through it when read, and the glyph it returns is the one read.
 */
public interface GlyphHandler {
    GlyphMetrics handle(long index, GlyphMetrics glyph);
}
