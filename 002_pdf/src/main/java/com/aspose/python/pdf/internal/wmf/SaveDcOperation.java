package com.aspose.python.pdf.internal.wmf;

/**
 * The META_SAVEDC record (function 0x001E).
 */
public class SaveDcOperation extends Element2 {
}
