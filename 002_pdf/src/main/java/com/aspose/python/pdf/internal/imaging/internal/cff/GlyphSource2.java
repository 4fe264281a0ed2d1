package com.aspose.python.pdf.internal.imaging.internal.cff;

/**
 * The horizontal metrics of a font's glyphs by glyph index (its hmtx table), from which the cmap
 * subtables build glyph tables.
 */
public interface GlyphSource2
{
   GlyphMetrics getMetrics(int glyphIndex);
}
