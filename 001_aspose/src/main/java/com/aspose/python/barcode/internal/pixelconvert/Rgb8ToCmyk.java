/*
 * Converts 24-bit pixels, read red, green, blue, into four-byte CMYK pixels, with each ink scaled
 * to 0..255. Black takes the common part of the three complements, and the other inks are
 * normalised by what is left. As a result, at least one of C, M and Y is always 0.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exif.LayerSet;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 24 pixels to CMYK pixels.
 */
public class Rgb8ToCmyk extends PixelConverter {

    /**
     * Initializes a new instance of the {@code Rgb8ToCmyk} class.
     */
    public Rgb8ToCmyk(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.copy(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        // Runs before the loops on every call, even when width or height is 0.
        LayerSet.ensureInitialized();
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int sourceIndex = rowStart;
            for (int j = 0; j < width; j++) {
                byte red = sourceBuffer[sourceIndex++];
                byte green = sourceBuffer[sourceIndex++];
                byte blue = sourceBuffer[sourceIndex++];
                // Complement in 0..1: white 255 gives 0 and black 0 gives 1.
                double rawCyan = 1.0 - (red & 255) / 255.0;
                double rawMagenta = 1.0 - (green & 255) / 255.0;
                double rawYellow = 1.0 - (blue & 255) / 255.0;
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, rawCyan), rawMagenta), rawYellow);
                double cyan;
                double magenta;
                double yellow;
                // Avoids dividing by 1 - black when it is 0. With 8-bit input, only the pixel 0,
                // 0, 0 reaches this branch, giving C = M = Y = 0 and K = 255.
                if (MathHelper.abs(black - 1.0) < 0.001) {
                    cyan = 0.0;
                    magenta = 0.0;
                    yellow = 0.0;
                }
                else {
                    cyan = (rawCyan - black) / (1.0 - black);
                    magenta = (rawMagenta - black) / (1.0 - black);
                    yellow = (rawYellow - black) / (1.0 - black);
                }
                // Example: pure red 255, 0, 0 has raw values 0, 1, 1 and black 0, so the output is
                // 0, 255, 255, 0; white gives 0, 0, 0, 0. Clamping keeps each value within a byte.
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan));
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta));
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow));
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * black));
            }
        }
    }
}
