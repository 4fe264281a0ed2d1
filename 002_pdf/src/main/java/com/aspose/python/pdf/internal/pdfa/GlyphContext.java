package com.aspose.python.pdf.internal.pdfa;

/**
 * The glyphs a PDF/A font pass has met, handed along when fonts are described and rebuilt
 * (FontCollection.collectFontsWith/replaceFontsWith). Nothing calls those yet and no member of it is read.
 */
public interface GlyphContext {
}
