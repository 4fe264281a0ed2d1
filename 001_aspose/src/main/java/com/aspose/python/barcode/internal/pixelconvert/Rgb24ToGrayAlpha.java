/*
 * Converts 24-bit pixels stored blue, green, red into two-byte gray-alpha pixels: a luminance byte
 * followed by a constant alpha byte.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 24 pixels to gray with alpha pixels.
 */
public class Rgb24ToGrayAlpha extends PixelConverter {

    /**
     * Initializes a new instance of the {@code Rgb24ToGrayAlpha} class.
     */
    public Rgb24ToGrayAlpha(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            // Source rows are sourceLineSize bytes apart, and output rows are destinationIndex
            // bytes apart starting at destinationOffset.
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int sourceIndex = rowStart;
            for (int j = 0; j < width; j++) {
                byte blue = sourceBuffer[sourceIndex++];
                byte green = sourceBuffer[sourceIndex++];
                byte red = sourceBuffer[sourceIndex++];
                // The luminance weights sum to one, and the cast truncates the result; pure green
                // 255 gives 182.38, stored as 182.
                byte gray = (byte)(0.2126 * (red & 255) + 0.7152 * (green & 255) + 0.0722 * (blue & 255));
                destinationBuffer[index] = gray;
                // -1 stores 0xFF, so every output pixel is fully opaque.
                destinationBuffer[index + 1] = -1;
                // The output advances two bytes per pixel while the input advances three.
                index += 2;
            }
        }
    }
}
