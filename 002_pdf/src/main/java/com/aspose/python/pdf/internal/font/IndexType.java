package com.aspose.python.pdf.internal.font;

/** How a font program numbers its glyphs. */
public enum IndexType {
    Int32Index
}
