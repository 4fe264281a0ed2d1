/*
 * Shared masks and scale factor for unpacking 16-bit pixels with 5-bit red, green and blue fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

public class Rgb555Constants 
{
    public static final int redMask = 31744;
    public static final int greenMask = 992;
    public static final int blueMask = 31;
    // scales a 5-bit channel to 0..255
    public static final double channelScale = 8.225806451612904;
}
