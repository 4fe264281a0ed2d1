/*
 * Converts packed palette indices from one bit depth to another through precomputed tables. setup
 * builds tableCount tables of 256 entries, stored back to back in lookup, and table t turns a
 * source byte into the destination byte for its t-th group of pixels. rowStride selects how each
 * index is chosen: through palette colors, as the same index, or through convertIndexed.
 * convertRows then reads each source byte once and writes one output byte per table, starting at
 * the table that holds the first pixel.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PackedPaletteMapper extends ColorConverter {
    protected byte[] lookup;
    private static final int paletteSize = 256;
    private int tableCount;
    private int groupSize;

    @Override
    protected void setup() {
        if (inputMap == null) {
            throw new ArgumentNullException("SourcePalette");
        }
        if (outputMap == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        final int colors = NumberUtil.roundToInt(MathHelper.pow(2.0, sourceBitsPerPixel), 14);
        final int pixelsPerByte = 8 / sourceBitsPerPixel;
        final int indexMask = colors - 1;
        final int colors2 = NumberUtil.roundToInt(MathHelper.pow(2.0, destBitsPerPixel), 14);
        final int indexMask2 = colors2 - 1;
        final int pixelsPerByte2 = 8 / destBitsPerPixel;
        // One source byte needs this many destination bytes. A 1-bit source and a 4-bit
        // destination give 8 / 2 = 4 tables, each packing 2 pixels.
        tableCount = pixelsPerByte / pixelsPerByte2;
        int lastTablePixels = pixelsPerByte2;
        // When the destination packs more pixels per byte than the source, for example 8-bit to
        // 4-bit gives 1 / 2 = 0, one table is used. All of the byte's pixels then go into the high
        // bits of a single destination byte.
        if (tableCount == 0) {
            tableCount = 1;
            lastTablePixels = pixelsPerByte;
        }
        // Source bits covered by one table; with 4 tables that is 2 bits, which is 2 pixels at 1
        // bit each.
        groupSize = 8 / tableCount;
        lookup = new byte[paletteSize * tableCount];
        // rowStride 1 looks up each source index's palette color in the destination palette,
        // rowStride 0 keeps the index unchanged, and any other value uses convertIndexed.
        if (rowStride == 1) {
            final CachingPalette cache = new CachingPalette(outputMap);
            int[] palette = extendPalette(inputMap, sourceBitsPerPixel).getValues();
            for (int i = 0; i < paletteSize; ++i) {
                int shift = 8 - sourceBitsPerPixel;
                int currentShift = 0;
                int currentOffset = 0;
                while (currentShift < pixelsPerByte) {
                    byte currentByte = 0;
                    int newShift = 8 - destBitsPerPixel;
                    for (int j = 0; j < lastTablePixels; ++j) {
                        final int color = palette[(i >> shift) & indexMask];
                        int index = cache.lookup(color);
                        // An index too large for the destination bit depth is replaced by
                        // alphaOffset.
                        if (index > indexMask2) {
                            index = alphaOffset;
                        }
                        final int newValue = index << newShift;
                        currentByte = (byte) ((currentByte & 0xFF) | (newValue & 0xFF));
                        shift -= sourceBitsPerPixel;
                        newShift -= destBitsPerPixel;
                    }
                    // The byte for each group goes into the next table, so table order follows
                    // pixel order within the source byte.
                    lookup[i + currentOffset] = currentByte;
                    currentShift += lastTablePixels;
                    currentOffset += paletteSize;
                }
            }
        } else if (rowStride == 0) {
            for (int i = 0; i < paletteSize; ++i) {
                int shift = 8 - sourceBitsPerPixel;
                int currentShift = 0;
                int currentOffset = 0;
                while (currentShift < pixelsPerByte) {
                    byte currentByte = 0;
                    int newShift = 8 - destBitsPerPixel;
                    for (int j = 0; j < lastTablePixels; ++j) {
                        int index = (i >> shift) & indexMask;
                        if (index > indexMask2) {
                            index = alphaOffset;
                        }
                        final int newValue = index << newShift;
                        currentByte = (byte) ((currentByte & 0xFF) | (newValue & 0xFF));
                        shift -= sourceBitsPerPixel;
                        newShift -= destBitsPerPixel;
                    }
                    lookup[i + currentOffset] = currentByte;
                    currentShift += lastTablePixels;
                    currentOffset += paletteSize;
                }
            }
        } else {
            final byte[] palette = convertIndexed(indexedConverter, sourcePalette, destPalette, colors, colors2);
            for (int i = 0; i < paletteSize; ++i) {
                int shift = 8 - sourceBitsPerPixel;
                int currentShift = 0;
                int currentOffset = 0;
                while (currentShift < pixelsPerByte) {
                    byte currentByte = 0;
                    int newShift = 8 - destBitsPerPixel;
                    for (int j = 0; j < lastTablePixels; ++j) {
                        final int index = palette[(i >> shift) & indexMask] & 0xFF;
                        final int newValue = index << newShift;
                        currentByte = (byte) ((currentByte & 0xFF) | (newValue & 0xFF));
                        shift -= sourceBitsPerPixel;
                        newShift -= destBitsPerPixel;
                    }
                    lookup[i + currentOffset] = currentByte;
                    currentShift += lastTablePixels;
                    currentOffset += paletteSize;
                }
            }
        }
    }

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        final int len2 = pixelsPerRow * sourceBitsPerPixel;
        final int srcBytesPerRow = (bitPosition + len2 - 1) / 8 - bitPosition / 8 + 1;
        // Bit positions scale by tableCount in the destination, since each source byte becomes
        // tableCount destination bytes.
        final int rowBitPosition = bitPosition * tableCount;
        final int dstFirstByteIndex = rowBitPosition / 8;
        // Example for 1-bit to 4-bit with bitPosition 4 and 6 pixels: srcBytesPerRow = 9 / 8 + 1 =
        // 2, dstFirstByteIndex = 2, dstBytesPerRow = 39 / 8 - 2 + 1 = 3, and startTable = (4 / 2)
        // % 4 = 2.
        final int dstBytesPerRow = ((len2 + bitPosition) * tableCount - 1) / 8 - dstFirstByteIndex + 1;
        final int startTable = (bitPosition / groupSize) % tableCount;
        for (int i = 0; i < rowCount; ++i) {
            int srcBaseRow = offset + lineSize * i;
            final int dstBaseRow = i * dstStride + dstOffset;
            int index = startTable * paletteSize;
            int dstIndex = 0;
            int remainingTables = startTable;
            for (int j = 0; j < srcBytesPerRow; ++j) {
                final int value = src[srcBaseRow++] & 0xFF;
                // The first byte writes only the tables from startTable on, and later bytes use
                // all tables, with the count capped by the destination bytes left. In the example
                // the first byte writes tables 2 and 3 and the second writes only table 0, six
                // pixels in all.
                final int availableTables = MathHelper.min(tableCount, tableCount - remainingTables);
                final int tablesToWrite = MathHelper.min(availableTables, dstBytesPerRow - dstIndex);
                for (int k = 0; k < tablesToWrite; ++k) {
                    final byte newValue = lookup[index + value];
                    dst[dstBaseRow + (dstIndex++)] = newValue;
                    index += paletteSize;
                }
                index = 0;
                remainingTables = 0;
            }
        }
    }
}
