package com.aspose.python.pdf.internal.font;

/** What gives a font program's glyphs by their codes. */
public interface GlyphSourceProvider {
    GlyphMetrics getGlyph(GlyphCode code);
}
