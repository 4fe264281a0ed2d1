package com.aspose.python.pdf.internal.pdfa;

/**
 * How a PDF/A font pass writes the fonts it rebuilds (FontCollection.replaceFonts hands it to
 * Font.toPdfObject). Nothing calls replaceFonts yet and no member of it is read.
 */
public interface LayoutOptions {
}
