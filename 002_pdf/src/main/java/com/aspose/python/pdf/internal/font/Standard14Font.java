package com.aspose.python.pdf.internal.font;

/**
 * The glyph table of one of the 14 standard fonts, which a reader has built in and a document
 * names without embedding a program. FontResolver.canRenderRange lets such a font take any text
 * of the standard encoding as a whole. The catalog has no built-in metrics of its own: the
 * standard fonts are read from the system's font files, so no font here has this glyph table yet.
 */
public class Standard14Font {
}
