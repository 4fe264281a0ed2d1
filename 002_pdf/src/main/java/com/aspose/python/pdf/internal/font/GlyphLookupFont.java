package com.aspose.python.pdf.internal.font;

/**
 * The glyph lookups of a font program embedded in an OpenType font (its 'CFF ' table), which
 * TrueTypeFont hands its glyph requests on to: a glyph by index and by glyph name (the CFF
 * charset): CffFontProgram, and Type1Font for the same lookups in a Type 1 program.
 */
interface GlyphLookupFont
{
    /** The glyph of that index; null where the program has none. */
    GlyphMetrics getGlyph(long index);

    /** The glyph of that name; null where the program has none. */
    GlyphMetrics getGlyphByName(String name);
}
