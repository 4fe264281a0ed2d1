package com.aspose.python.barcode.internal.pixelconvert;

/**
 * Bit masks for the 15-bit layout; bit 15 is not covered by any of them.
 */
public class Rgb555Masks
{
    // Scales a 5-bit channel value to the 0..255 range
    public static final double channelScale = 8.225806451612904;
    public static final int redMask = 0x7c00;
    public static final int greenMask = 0x03e0;
    public static final int blueMask = 0x001f;
}
