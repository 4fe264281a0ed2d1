/*
 * WebP container tags and VP8X flag bits. Each LittleEndian tag is its partner with the four bytes
 * in reverse order, and the five flags are distinct single bits, so they can be combined or tested
 * with bitwise AND and OR.
 */
package com.aspose.python.pdf.internal.imaging.internal.bitstream;

public final class WebPConstants
{
    public static final int riffTag = 0x52494646;
    public static final int riffTagLittleEndian = 0x46464952;
    public static final int webpTag = 0x57454250;
    public static final int webpTagLittleEndian = 0x50424557;
    public static final short vp8xAlphaFlag = 0x10;
    public static final short vp8xAnimationFlag = 0x2;
    public static final short vp8xIccFlag = 0x20;
    public static final short vp8xXmpFlag = 0x4;
    public static final short vp8xExifFlag = 0x8;
    
    private WebPConstants()
    {
    }
}
