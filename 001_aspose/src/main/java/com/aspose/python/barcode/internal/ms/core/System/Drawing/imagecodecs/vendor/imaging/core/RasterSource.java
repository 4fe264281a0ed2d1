package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

/**
 * Compressed data handed to a decompressor: the bytes and their count, or an error code other
 * than 0 with its message.
 */
public class RasterSource {
    public byte[] data;
    public int length;
    public int errorCode;
    public String errorMessage;
}
