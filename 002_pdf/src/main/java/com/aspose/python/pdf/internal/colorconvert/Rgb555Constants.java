package com.aspose.python.pdf.internal.colorconvert;

/**
 * Bit masks for the 5-bit blue, green and red fields of a 16-bit pixel.
 */
public class Rgb555Constants {
    public static final int blueMask = 31;
    // 255 / 31: expands a 5-bit channel to the 8-bit range
    public static final double rgbScale = 8.225806451612904d;
    public static final int greenMask = 992;
    public static final int redMask = 31744;
}
