package com.aspose.python.barcode.internal.structures;

/**
 * The part of a pixel format descriptor (EMR_PIXELFORMAT) that metafile playback reads: the size and
 * version words, the flags, and the pixel type, which is TYPE_RGBA or TYPE_COLOR_INDEX.
 */
public class PixelFormatDescriptor {
    public static final int TYPE_RGBA = 0;
    public static final int TYPE_COLOR_INDEX = 1;

    public short size;
    public short version;
    public int flags;
    public int pixelType;
}
