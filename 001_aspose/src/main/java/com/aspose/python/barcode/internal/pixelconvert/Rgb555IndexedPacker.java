/*
 * Decodes 16-bit 5-5-5 pixels to opaque ARGB, picks the nearest colour in the target palette and
 * packs the indices into bytes from the high bits down. Each row starts at startShift, and the
 * shift resets to bitShift after each written byte. A partly filled byte is flushed at the end of
 * every row.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Packs RGB 555 rows into indexed pixels using a target palette.
 */
public class Rgb555IndexedPacker extends PackedPixelConverterBase {

    private byte pendingByte;

    /**
     * Initializes a new instance of the {@code Rgb555IndexedPacker} class.
     */
    public Rgb555IndexedPacker(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter, PaletteAccess targetPalette, int bytesPerPixel) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter, targetPalette, bytesPerPixel);
    }

    @Override
    protected void packRow(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex, int startShift) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int shift = startShift;
            for (int j = 0; j < width; j++) {
                // Pixels are bytesPerRow bytes apart within a row, and each offset is computed
                // from rowStart rather than from a running index.
                int byteOffset = j * bytesPerRow;
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                // Little-endian: the low byte comes first. Bit 15 is not used by the masks below.
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // Each 5-bit channel is scaled by 255/31 and rounded with +0.5. For example, 31
                // gives 255, 16 gives 132.11 (stored as 132), and 0 stays 0.
                int argb = -16777216 | (int)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5) << 16 | (int)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5) << 8 | (int)(8.225806451612904 * (pixel & 31) + 0.5);
                int paletteIndex = palette.nearestIndex(argb);
                // Indices larger than maxSample cannot fit in destBitsPerPixel bits, so
                // paletteFallback is used instead.
                if (paletteIndex > maxSample) {
                    paletteIndex = paletteFallback;
                }
                pendingByte = (byte)((pendingByte & 255) | (((byte)(paletteIndex << shift)) & 255));
                shift -= destBitsPerPixel;
                if (shift < 0 || j + 1 == width) {
                    shift = bitShift;
                    destinationBuffer[index++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
