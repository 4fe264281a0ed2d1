package com.aspose.python.pdf.internal.pdfa;

/**
 * Which fonts a PDF/A font pass collects (FontCollection.collectFonts hands it to Font.describe).
 * Nothing calls collectFonts yet and no member of it is read.
 */
public interface FontFilter {
}
