/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, into four-byte red, green, blue, alpha pixels
 * with alpha fixed at 0xFF.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to RGBA pixels.
 */
public class Rgb555ToRgba extends PixelConverter {

    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToRgba} class.
     */
    public Rgb555ToRgba(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.toInternal(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            // Destination rows are destinationIndex bytes apart, starting at destinationOffset, so
            // any bytes between rows are not written.
            int index = i * destinationIndex + destinationOffset;
            // Reset for every row and advanced by 2 per pixel.
            int byteOffset = 0;
            for (int j = 0; j < width; j++) {
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // Channels are scaled by 255/31 with +0.5 rounding; a 0x7FFF pixel gives 255, 255,
                // 255.
                byte red = (byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5);
                byte green = (byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5);
                byte blue = (byte)(8.225806451612904 * (pixel & 31) + 0.5);
                destinationBuffer[index++] = red;
                destinationBuffer[index++] = green;
                destinationBuffer[index++] = blue;
                // -1 writes 0xFF: the source has no alpha, so every pixel is opaque.
                destinationBuffer[index++] = -1;
                // Two source bytes are consumed per pixel, and bit 15 of each pixel is ignored.
                byteOffset += 2;
            }
        }
    }
}
