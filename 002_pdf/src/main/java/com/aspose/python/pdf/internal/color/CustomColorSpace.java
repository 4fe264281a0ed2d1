package com.aspose.python.pdf.internal.color;

import java.awt.color.ColorSpace;

/**
 * A CMYK colour space of the program's own, as opposed to Java's built-in and ICC colour spaces:
 * drawing2.BitmapImage reports an image whose colour model uses one as 32 bpp CMYK (pixel format
 * 8207).
 */
public abstract class CustomColorSpace extends ColorSpace {
    protected CustomColorSpace() {
        super(ColorSpace.TYPE_CMYK, 4);
    }
}
