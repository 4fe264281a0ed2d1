/*
 * Parses a TrueType font from a stream through AWT; format and read errors reach the caller as
 * thrown exceptions.
 */
package com.aspose.python.barcode.internal.fonts;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

public final class FontLoader {
    public static java.awt.Font createFont(InputStream stream) throws FontFormatException, IOException {
        return java.awt.Font.createFont(Font.TRUETYPE_FONT, stream);
    }
}
