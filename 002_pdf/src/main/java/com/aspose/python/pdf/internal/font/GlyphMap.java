package com.aspose.python.pdf.internal.font;

/** Glyphs by index, such as another font's, that a font can import (TrueTypeFont.importGlyphMap). */
interface GlyphMap {
    int getCount();

    GlyphMetrics getGlyph(GlyphCode code);
}
