package com.aspose.python.pdf.internal.font;

/**
 * The style of a font face, kept as a set (EnumSet): regular, or bold and/or italic.
 */
public enum FontStyle {
    Regular,
    Bold,
    Italic
}
