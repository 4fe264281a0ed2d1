package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;

/**
 * Copies bit runs into byte arrays and byte buffers. Offsets are in bits, and bit 0 is the most
 * significant bit of a byte; bits around the run are kept.
 */
public final class BitCopier {
    private BitCopier() {
    }

    public static void copyBitsToArray(byte[] source, int sourceOffset, byte[] dest, int destOffset, int count) {
        com.aspose.python.barcode.internal.imaging.BitCopier.copyBits(source, sourceOffset, dest, destOffset, count);
    }

    public static void copyBits(byte[] source, int sourceOffset, PixelBuffer dest, int destOffset, int count) {
        // The destination bytes that hold the run are copied out, changed and written back.
        int first = destOffset / 8;
        byte[] bytes = new byte[(destOffset + count - 1) / 8 - first + 1];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = dest.getByte(first + i);
        }
        copyBitsToArray(source, sourceOffset, bytes, destOffset % 8, count);
        for (int i = 0; i < bytes.length; i++) {
            dest.setByte(first + i, bytes[i]);
        }
    }
}
