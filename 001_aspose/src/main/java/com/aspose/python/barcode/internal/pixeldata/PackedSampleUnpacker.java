package com.aspose.python.barcode.internal.pixeldata;

/**
 A unpacker for sub-byte pixels.
 */
abstract class PackedSampleUnpacker {
    protected final int width;
    protected final int height;
    protected final boolean rawSamples;

    /**
     Initializes a new instance of the PackedSampleUnpacker class.
     @param width The image width.
     @param height The image height.
     @param rawSamples The unpacked samples will be arrays of raw values, without scaling.
     */
    protected PackedSampleUnpacker(int width, int height, boolean rawSamples) {
        this.width = width;
        this.height = height;
        this.rawSamples = rawSamples;
    }

    /**
     Unpacks the sub-byte pixel array.
     @param buffer The packed array.
     @return The unpacked array.
     */
    public abstract byte[] unpack(byte[] buffer);
}
