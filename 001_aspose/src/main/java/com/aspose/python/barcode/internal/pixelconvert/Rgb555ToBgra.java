/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, into four-byte pixels ordered blue, green,
 * red, alpha, with alpha always 0xFF.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to BGRA pixels.
 */
public class Rgb555ToBgra extends PixelConverter {

    /**
     * Two bytes per source pixel; pixel j starts at rowStart + 2 * j.
     */
    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToBgra} class.
     */
    public Rgb555ToBgra(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            // Destination rows are destinationIndex bytes apart, starting at destinationOffset,
            // and each pixel takes four bytes.
            int outIndex = i * destinationIndex + destinationOffset;
            for (int j = 0; j < width; j++) {
                int byteOffset = j * bytesPerPixel;
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // Each channel is scaled by 255/31 and rounded with +0.5. Channel 31 becomes 255,
                // and channel 1 becomes 8.73, stored as 8.
                byte red = (byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5);
                byte green = (byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5);
                byte blue = (byte)(8.225806451612904 * (pixel & 31) + 0.5);
                destinationBuffer[outIndex] = blue;
                destinationBuffer[outIndex + 1] = green;
                destinationBuffer[outIndex + 2] = red;
                // -1 stores 0xFF, so every pixel is opaque; bit 15 of the source plays no part.
                destinationBuffer[outIndex + 3] = -1;
                // Moves four bytes to the next output pixel, while the source offset is recomputed
                // from j.
                outIndex += 4;
            }
        }
    }
}
