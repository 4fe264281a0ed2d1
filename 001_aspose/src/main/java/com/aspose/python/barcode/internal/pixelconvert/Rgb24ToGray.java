/*
 * Converts 24-bit pixels stored blue, green, red into one 8-bit luminance byte each, row by row.
 * Output rows are spaced by the caller's destinationIndex.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 24 pixels to gray pixels.
 */
public class Rgb24ToGray extends PixelConverter {

    /**
     * Initializes a new instance of the {@code Rgb24ToGray} class.
     */
    public Rgb24ToGray(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            // Source rows are sourceLineSize bytes apart, so any padding at the end of a row is
            // skipped.
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int sourceIndex = rowStart;
            for (int j = 0; j < width; j++) {
                byte blue = sourceBuffer[sourceIndex++];
                byte green = sourceBuffer[sourceIndex++];
                byte red = sourceBuffer[sourceIndex++];
                // The weighted sum is truncated by the cast. Pure red 255 gives 54.21, stored as
                // 54; pure green 255 gives 182.38, stored as 182.
                destinationBuffer[index++] = (byte)(0.2126 * (red & 255) + 0.7152 * (green & 255) + 0.0722 * (blue & 255));
            }
        }
    }
}
