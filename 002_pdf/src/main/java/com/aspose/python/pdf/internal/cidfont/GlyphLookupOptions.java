package com.aspose.python.pdf.internal.cidfont;

/**
 * Options that narrow how a font resolves a glyph or encodes text (the code filter that
 * FontResolver hands to tryEncode and tryResolveGlyph; null means none). No lookup reads
 * an option yet.
 */
public class GlyphLookupOptions
{
}
