/*
 * Base for converters that expand packed palette indices into multi-byte pixels. setup derives the
 * bit-layout values. The first convertRows call then builds, through the subclass's buildLookup, a
 * 256-entry table of output bytes for every pixel of each possible source byte. Rows are produced
 * by copying slices of those entries.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class PackedPaletteConverter extends ColorConverter {
    /**
     * Holds destBitsPerPixel / 8, which is used as the number of output bytes per pixel, for
     * example 3 for 24 bits.
     */
    protected int bytesPerRow;
    protected int pixelsPerRow;
    protected int pixelsPerByte2;
    protected int indexMask;
    private byte[][] lookupTable;

    @Override
    protected void setup() {
        if (inputMap == null) {
            throw new ArgumentNullException("SourcePalette");
        }

        indexMask = NumberUtil.roundToInt(MathHelper.pow(2.0, sourceBitsPerPixel), 14) - 1;
        pixelsPerByte2 = 8 / sourceBitsPerPixel;
        pixelsPerRow = destBitsPerPixel / sourceBitsPerPixel;
        bytesPerRow = destBitsPerPixel / 8;
    }

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow2, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        if (lookupTable == null) {
            lookupTable = buildLookup(extendPalette(inputMap, sourceBitsPerPixel).getValues());
        }
        for (int i = 0; i < rowCount; ++i) {
            final int endBit = bitPosition + pixelsPerRow2 * sourceBitsPerPixel;
            final int lastByteIndex = (endBit - 1) / 8 - bitPosition / 8 + 1;
            int currBitPosition = bitPosition;
            // Counts the output bytes of first-byte pixels that lie before bitPosition. They are
            // skipped in that byte's entry, and skip is reset to 0 afterwards.
            int skip = (bitPosition % 8 / sourceBitsPerPixel) * bytesPerRow;
            int writeIndex = 0;
            for (int j = 0; j < lastByteIndex; ++j) {
                final int packedValue = src[j + lineSize * i + offset];
                final int nextBitPosition = (currBitPosition + 8) / 8 * 8;
                final int limit = MathHelper.min(nextBitPosition, endBit);
                // Number of this byte's pixels inside [currBitPosition, endBit). With 4-bit
                // pixels, bitPosition 4 and 3 pixels, the first byte gives 1 pixel and the second
                // gives 2.
                final int width = (limit - currBitPosition) / sourceBitsPerPixel;
                final int bytes = width * bytesPerRow;
                final byte[] row = lookupTable[packedValue & 0xFF];
                ArrayCopier.copyBytes(row, skip, dst, dstOffset + writeIndex, bytes);
                currBitPosition += sourceBitsPerPixel * width;
                skip = 0;
                writeIndex += bytes;
            }
            // The dstOffset parameter itself advances one stride per row, while writeIndex
            // restarts at 0.
            dstOffset += dstStride;
        }
    }

    protected abstract byte[][] buildLookup(int[] values);
}
