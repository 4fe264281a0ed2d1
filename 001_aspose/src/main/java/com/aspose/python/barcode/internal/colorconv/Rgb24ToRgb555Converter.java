package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.util3.NumberUtil;

// Pixel converter: 24-bit RGB stored as 16-bit RGB (Rgb555).
public class Rgb24ToRgb555Converter extends ColorConverter {
    private static final int fiveBitMask = 0x001F;
    private static final int bytesPerPixel = 3;

    /**
     * Reads R, G, B and writes two bytes per pixel, low byte first, the order the Rgb555 readers
     * expect. Bit 15 stays 0.
     */
    @Override
    protected void convertRows(byte[] src, int srcOffset, int srcPad,
                                int width, int height, byte[] dst, int dstOffset,
                                int dstStride) {
        for (int y = 0; y < height; y++) {

            int srcScanlineStart = srcOffset + (lineSize * y);
            int dstScanlineStart = (y * dstStride) + dstOffset;
            for (int x = 0; x < width; x++) {
                int srcPixel = (x * bytesPerPixel) + srcScanlineStart;
                byte bR = src[srcPixel++];
                byte bG = src[srcPixel++];
                byte bB = src[srcPixel];
                int rgb16bpp = 0;
                // 8.225806451612904 is 255/31, the inverse of the readers' scale: 255 gives 31.5
                // and 128 gives 16.06 before conversion. The mask keeps five bits.
                rgb16bpp =
                        (((fiveBitMask) &
                                NumberUtil.toInt(((double)((int) ((int) bB & 0xFF))) / 8.225806451612904 + 0.5, 14)) |
                                (((fiveBitMask) & NumberUtil.toInt(((double)((int) ((int) bG & 0xFF))) / 8.225806451612904 + 0.5, 14)) << 5) |
                                (((fiveBitMask) & NumberUtil.toInt(((double)((int) ((int) bR & 0xFF))) / 8.225806451612904 + 0.5, 14)) << 10));
                dst[dstScanlineStart++] = (byte) (rgb16bpp & 0xFF);
                dst[dstScanlineStart++] = (byte) ((rgb16bpp & 0xFF00) >> 8);
            }
        }
    }
}
