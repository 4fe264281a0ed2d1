package com.aspose.python.pdf.internal.font;

/** The outline kind of an sfnt font program, which picks its subsetter. */
public enum FontType {
    TrueType
}
