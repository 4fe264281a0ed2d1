/*
 * Chooses the sample unpacker for a PNG bit depth: 1, 2 and 4 get packed-bit unpackers that honor
 * rawSamples, 16 gets a reducer to 8 bits that ignores it, and any other depth, 8 included, gives
 * null.
 */
package com.aspose.python.barcode.internal.pixeldata;

class PngReaderFactory {
    public static PackedSampleUnpacker createReader(int bitDepth, int width, int height, boolean rawSamples) {
        PackedSampleUnpacker packedSampleUnpacker = null;
        switch (bitDepth) {
            case 1:
                return new PackedOneBitUnpacker(width, height, rawSamples);
            case 2:
                return new PngTwoBitReader(width, height, rawSamples);
            case 4:
                return new PackedFourBitUnpacker(width, height, rawSamples);
            case 16:
                return new PngSixteenBitReader(width, height);
            default:
                return packedSampleUnpacker;
        }
    }
}
