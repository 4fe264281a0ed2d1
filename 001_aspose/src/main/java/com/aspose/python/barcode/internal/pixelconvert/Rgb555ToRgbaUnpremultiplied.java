/*
 * Expands 16-bit 5-5-5 pixels, read low byte first, to 8-bit red, green and blue, then converts
 * them to CMYK and straight back. It writes three bytes per pixel in red, green, blue order, with
 * no alpha byte. Black takes the shared part of C, M and Y, so the round trip returns close to the
 * expanded colour. The truncating casts can still lose one step.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB 555 pixels to RGB pixels through a CMYK round trip.
 */
public class Rgb555ToRgbaUnpremultiplied extends PixelConverter {

    private static final int bytesPerPixel = 2;

    /**
     * Initializes a new instance of the {@code Rgb555ToRgbaUnpremultiplied} class.
     */
    public Rgb555ToRgbaUnpremultiplied(int width, int height, int sourceStride, PixelFormat sourceContext, PixelContext resizeFactor, PixelFormat destinationContext, int converter) {
        super(width, height, sourceStride, sourceContext, resizeFactor.toInternal(), destinationContext, converter);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceOffset, int bitOffset, int width, int height, byte[] destinationBuffer, int destinationOffset, int destinationIndex) {
        for (int i = 0; i < height; i++) {
            int rowStart = sourceOffset + sourceLineSize * i;
            int index = i * destinationIndex + destinationOffset;
            int byteOffset = 0;
            for (int j = 0; j < width; j++) {
                byte lowByte = sourceBuffer[rowStart + byteOffset];
                byte highByte = sourceBuffer[rowStart + byteOffset + 1];
                int pixel = (lowByte & 255) | ((highByte & 255) << 8);
                byte red = (byte)(8.225806451612904 * ((pixel & 31744) >> 10) + 0.5);
                byte green = (byte)(8.225806451612904 * ((pixel & 992) >> 5) + 0.5);
                byte blue = (byte)(8.225806451612904 * (pixel & 31) + 0.5);
                // Raw CMY is the complement of each channel in 0..1: channel 0 maps to 1 and
                // channel 255 maps to 0.
                double rawCyan = 1.0 - (red & 255) / 255.0;
                double rawMagenta = 1.0 - (green & 255) / 255.0;
                double rawYellow = 1.0 - (blue & 255) / 255.0;
                // Black is the smallest raw value, so at least one of the normalised C, M and Y
                // becomes 0.
                double black = MathHelper.min(MathHelper.min(MathHelper.min(1.0, rawCyan), rawMagenta), rawYellow);
                double cyan;
                double magenta;
                double yellow;
                // Guards the division by 1 - black. With 8-bit channels, this branch is taken only
                // when all three channels are 0, and that pixel comes back as 0, 0, 0.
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
                // Example for mid-gray 132, 132, 132: black is 0.4824 and C = M = Y = 0, so each
                // output is 255 × 0.5176, about 132. The clamp keeps the value in 0..255 before
                // the cast.
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - cyan) * (1.0 - black)));
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - magenta) * (1.0 - black)));
                destinationBuffer[index++] = (byte)MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - yellow) * (1.0 - black)));
                byteOffset += 2;
            }
        }
    }
}
