package com.aspose.python.pdf.internal.font;

/**
 * The format of a font program: TrueType, OpenType, a bare CFF program or a Type 1 font.
 */
public enum FontFormat {
    TTF,
    OTF,
    CFF,
    Type1
}
