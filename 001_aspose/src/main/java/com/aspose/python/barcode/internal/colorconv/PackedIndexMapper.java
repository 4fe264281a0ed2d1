/*
 * Remaps packed palette indices one byte at a time. For every possible source byte value, setup
 * precomputes a byte holding the remapped index of each pixel at the same bit position, and
 * convertRows then replaces each source byte through that table. Both palettes must be set before
 * setup, or it throws ArgumentNullException.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.imaging.CachingPalette;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class PackedIndexMapper extends ColorConverter {
    private static final int paletteSize = 256;
    private byte[] lookup;

    @Override
    protected void setup() {
        if (inputMap == null) {
            throw new ArgumentNullException("SourcePalette");
        }
        if (outputMap == null) {
            throw new ArgumentNullException("DestinationColorPalette");
        }
        lookup = new byte[paletteSize];
        final int colors = NumberUtil.roundToInt(MathHelper.pow(2.0, sourceBitsPerPixel), 14);
        final Object palette = null;
        // With 4 bits per pixel this gives 2 pixels per byte, read at shifts 4 and then 0. So byte
        // 0x3A maps index 3 from its high nibble and index 10 from its low nibble.
        final int pixelsPerByte = 8 / sourceBitsPerPixel;
        final int indexMask = colors - 1;
        final int maxIndex = indexMask;
        // When rowStride is 2 the index mapping comes from convertIndexed; otherwise each source
        // color is looked up in the destination palette.
        if (rowStride == 2) {
            final byte[] table = convertIndexed(indexedConverter, sourcePalette, destPalette, colors, colors);
            for (int i = 0; i < paletteSize; ++i) {
                int shift = 8 - sourceBitsPerPixel;
                byte current = 0;
                for (int j = 0; j < pixelsPerByte; ++j) {
                    final int index = table[(i >> shift) & indexMask] & 0xFF;
                    final int newValue = index << shift;
                    // Each remapped index is written back at the source pixel's own shift, and the
                    // & 0xFF drops any bits above the byte.
                    current = (byte) ((current & 0xFF) | (newValue & 0xFF));
                    shift -= sourceBitsPerPixel;
                }
                lookup[i] = current;
            }
        } else {
            final int[] colors2 = extendPalette(inputMap, sourceBitsPerPixel).getValues();
            final CachingPalette cache = new CachingPalette(outputMap);
            for (int i = 0; i < paletteSize; ++i) {
                int shift = 8 - sourceBitsPerPixel;
                byte current = 0;
                for (int j = 0; j < pixelsPerByte; ++j) {
                    final int color = colors2[(i >> shift) & indexMask];
                    int index = cache.lookup(color);
                    // A lookup result larger than the source index range is replaced by
                    // alphaOffset.
                    if (index > maxIndex) {
                        index = alphaOffset;
                    }

                    final int newValue = index << shift;
                    current = (byte) ((current & 0xFF) | (newValue & 0xFF));
                    shift -= sourceBitsPerPixel;
                }
                lookup[i] = current;
            }
        }
    }

    @Override
    protected void convertRows(byte[] src, int offset, int bitPosition, int pixelsPerRow, int rowCount, byte[] dst, int dstOffset, int dstStride) {
        // Counts the bytes the pixels span, starting from the byte that holds bitPosition. With
        // bitPosition 4 and three 4-bit pixels, (4 + 12 - 1) / 8 - 0 + 1 = 2 bytes. Whole bytes
        // are translated, so bits outside the pixel range within those bytes are remapped too.
        final int lastByteIndex = (bitPosition + pixelsPerRow * sourceBitsPerPixel - 1) / 8 - bitPosition / 8 + 1;
        for (int i = 0; i < rowCount; ++i) {
            final int srcOffset = offset + lineSize * i;
            final int dstRow = i * dstStride + dstOffset;
            for (int j = 0; j < lastByteIndex; ++j) {
                final int packedValue = src[srcOffset + j] & 0xFF;
                dst[dstRow + j] = lookup[packedValue];
            }
        }
    }
}
