package com.aspose.python.pdf.internal.wmf;

/**
 * The META_REALIZEPALETTE record (function 0x0035).
 */
public class RealizePaletteOperation extends Element2 {
}
