/*
 * Maps 16-bit 5-5-5 pixels to palette indices and packs several indices into each destination
 * byte, highest bits first. Each pixel is expanded to an opaque 0xFFRRGGBB colour and looked up in
 * the inherited palette. The index is shifted into the aggregate byte at bitPos, and the byte is
 * flushed when full or when the row ends.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 16-bit RGB (Rgb555) kept as densely packed indexed image.
public class Rgb555ToPackedIndexedConverter extends IndexedPixelConverter {
    /**
     * Holds the partly filled output byte between pixels. It is reset to 0 after each flush, and
     * each row ends with a flush, so it is zero between rows and between calls.
     */
    private byte aggregate;

    @Override
    protected void packRow(byte[] src, int srcOffset, int srcPad,
                            int width, int height, byte[] dst, int dstOffset,
                            int dstStride, int partPos) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;

            // The first pixel of every row is placed at partPos, while each later byte restarts at
            // bitShift.
            int bitPos = partPos;

            for (int x = 0; x < width; x++) {
                int srcPixel = x * 2;

                final double DoubleRGBMax = 255.0F;
                double DoubleRGBShiftMultiplicator = DoubleRGBMax / ((1 << 5) - 1);
                int _sourceColor = (int) (src[srcScanlineStart + srcPixel]) & 0xFF
                        | (((int) (src[srcScanlineStart + srcPixel + 1]) & 0xFF) << 8);

                int rgb32bpp = 0xFF000000|
                        ((NumberUtil.toInt(DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x7C00) >> 10) + .5, 14) << 16)
                                | (NumberUtil.toInt(DoubleRGBShiftMultiplicator * (((_sourceColor) & 0x03E0) >> 5) + .5, 14) << 8)
                                | (NumberUtil.toInt(DoubleRGBShiftMultiplicator * (_sourceColor & 0x001F) + .5, 14)));

                int index = this.palette.lookup(rgb32bpp);

                if (index > this.paletteMask)
                    index = this.alphaOffset;
                // With destBitsPerPixel 4 and partPos and bitShift 4, indices 3 then 5 give 0x30
                // then 0x35. bitPos then falls to −4, so the byte 0x35 is written.
                aggregate |= (byte)(((byte)(index << bitPos)) & 0xFF);
                bitPos -= this.destBitsPerPixel;
                if (bitPos < 0 || (x + 1) == width) {
                    // write aggregate if full or at end of the line
                    bitPos = this.bitShift;
                    dst[dstScanlineStart++] = aggregate;
                    aggregate = 0;
                }
            }
        }
    }
}
