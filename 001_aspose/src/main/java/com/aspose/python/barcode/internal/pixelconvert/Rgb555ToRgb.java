/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, into three bytes per pixel in red, green, blue
 * order.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to RGB pixels.
 */
public class Rgb555ToRgb extends PixelConverter {

    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToRgb} class.
     */
    public Rgb555ToRgb(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.toInternal(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            // Each destination row starts destinationIndex bytes after the previous one, beginning
            // at destinationOffset.
            int index = i * destinationIndex + destinationOffset;
            // byteOffset is kept per row and grows by 2 per pixel.
            int byteOffset = 0;
            for (int j = 0; j < width; j++) {
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                // Little-endian assembly: bits 10-14 are red, 5-9 green and 0-4 blue, and the
                // masks drop bit 15.
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // Multiplying by 255/31 and adding 0.5 rounds to the nearest value. Channel 31
                // gives 255, and channel 15 gives 123.89, stored as 123.
                byte red = (byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5);
                byte green = (byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5);
                byte blue = (byte)(8.225806451612904 * (pixel & 31) + 0.5);
                // Red is written first, the reverse of the BGR converter's byte order.
                destinationBuffer[index++] = red;
                destinationBuffer[index++] = green;
                destinationBuffer[index++] = blue;
                byteOffset += 2;
            }
        }
    }
}
