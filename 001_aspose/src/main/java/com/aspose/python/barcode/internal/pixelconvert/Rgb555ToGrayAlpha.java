/*
 * Turns 16-bit 5-5-5 pixels, read low byte first, into two-byte gray-alpha pixels. The first byte
 * is the luminance of the expanded channels and the second is an alpha byte of 0xFF.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to gray with alpha pixels.
 */
public class Rgb555ToGrayAlpha extends PixelConverter {

    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToGrayAlpha} class.
     */
    public Rgb555ToGrayAlpha(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.toInternal(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            // Reset for every row, so source offsets are relative to rowStart.
            int byteOffset = 0;
            for (int j = 0; j < width; j++) {
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                // Channels are scaled by 255/31, rounded, and masked with & 255 to undo the signed
                // byte, then weighted and truncated. Example: pure blue 0x001F expands to blue
                // 255, and 0.0722 × 255 = 18.41, stored as 18.
                byte gray = (byte)(0.2126 * ((byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5) & 255) + 0.7152 * ((byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5) & 255) + 0.0722 * ((byte)(8.225806451612904 * (pixel & 31) + 0.5) & 255));
                destinationBuffer[index] = gray;
                // -1 is 0xFF, so the pixel is fully opaque.
                destinationBuffer[index + 1] = -1;
                // Input and output both move two bytes per pixel, so the two offsets grow in step.
                index += 2;
                byteOffset += 2;
            }
        }
    }
}
