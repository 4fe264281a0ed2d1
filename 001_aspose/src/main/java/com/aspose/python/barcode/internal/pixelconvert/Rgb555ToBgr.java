/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, into three bytes per pixel in blue, green, red
 * order, scaling each 5-bit channel to 0..255.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to BGR pixels.
 */
public class Rgb555ToBgr extends PixelConverter {

    /**
     * Size of one source pixel; pixel j begins 2 * j bytes after the row start.
     */
    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToBgr} class.
     */
    public Rgb555ToBgr(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            for (int j = 0; j < width; j++) {
                int byteOffset = j * bytesPerPixel;
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                // Bits 10-14 are red, 5-9 green and 0-4 blue; bit 15 is ignored.
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // 8.2258... is 255/31, and +0.5 rounds before the cast. Channel 31 gives 255
                // (stored as byte -1), and channel 10 gives 82.76, stored as 82.
                byte red = (byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5);
                byte green = (byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5);
                byte blue = (byte)(8.225806451612904 * (pixel & 31) + 0.5);
                // Blue is written first, so the output follows a BGR byte layout.
                destinationBuffer[index++] = blue;
                destinationBuffer[index++] = green;
                destinationBuffer[index++] = red;
            }
        }
    }
}
