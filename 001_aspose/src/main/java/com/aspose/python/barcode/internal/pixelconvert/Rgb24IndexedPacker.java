/*
 * Maps RGB 24 rows to the nearest entries of the target palette and packs the indices several to a
 * byte, from the high bits down. Each row starts at startShift, and after every written byte the
 * shift resets to bitShift.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Packs RGB 24 rows into indexed pixels using a target palette.
 */
public class Rgb24IndexedPacker extends PackedPixelConverterBase {

    private byte pendingByte;

    /**
     * Initializes a new instance of the {@code Rgb24IndexedPacker} class.
     */
    public Rgb24IndexedPacker(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext destinationLayers, PixelFormat destinationContext, int destinationSize, PaletteAccess targetPalette, int maxLength) {
        super(width, height, sourceStride, sourceContext, destinationLayers.toInternal(), destinationContext, destinationSize, targetPalette, maxLength);
    }

    @Override
    protected void packRow(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex, int startShift) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int shift = startShift;
            int sourceIndex = rowStart;
            for (int j = 0; j < width; j++) {
                // Bytes are read in red, green, blue order and given full alpha, so
                // getNearestIndex compares opaque colours.
                int argb = 0xff000000 | (sourceBuffer[sourceIndex++] & 255) << 16 | (sourceBuffer[sourceIndex++] & 255) << 8 | sourceBuffer[sourceIndex++] & 255;
                int paletteIndex = palette.getNearestIndex(argb);
                // An index that the destination depth cannot hold is replaced with
                // paletteFallback.
                if (paletteIndex > maxSample) {
                    paletteIndex = paletteFallback;
                }
                // The byte cast drops bits shifted past the byte. With 4-bit output and bitShift
                // 4, pixel 0 goes in at shift 4 and pixel 1 at shift 0. The shift then reaches -4
                // and the byte is written.
                pendingByte = (byte)((pendingByte & 255) | (((byte)(paletteIndex << shift)) & 255));
                shift -= destBitsPerPixel;
                // The j + 1 == width test also flushes a half-filled byte at the row end, so no
                // row leaks bits into the next.
                if (shift < 0 || j + 1 == width) {
                    shift = bitShift;
                    destinationBuffer[index++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
