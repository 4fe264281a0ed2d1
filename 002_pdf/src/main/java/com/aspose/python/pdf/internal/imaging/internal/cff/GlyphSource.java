package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * Where a font's glyph data comes from; a NamedFontSource names its font file.
 */
public abstract class GlyphSource
{
}
