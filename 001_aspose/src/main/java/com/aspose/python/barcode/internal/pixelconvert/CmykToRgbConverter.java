/*
 * Despite its name, derives four-channel CMYK output from 4-byte pixels read as red, green, blue
 * and an ignored byte. Each channel is inverted to an intensity, and K is the smallest of the
 * three. C, M and Y are rescaled by what remains after K, and all four are written as bytes in
 * that order.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exif.LayerSet;

public class CmykToRgbConverter extends PixelConverter {
    public CmykToRgbConverter(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride) {
        super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride);
    }

    @Override
    protected void convertLine(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride) {
        LayerSet.ensureInitialized();
        for (int y = 0; y < height; y++) {
            int sourceIndex = sourceStride + sourceLineSize * y;
            int destinationIndex = y * destinationStride + xIndex;

            int sourceLastIndex = sourceIndex;

            for (int x = 0; x < width; x++) {
                byte red = source[sourceLastIndex++];
                byte green = source[sourceLastIndex++];
                byte blue = source[sourceLastIndex++];
                sourceLastIndex++;

                double intenceC = 1.0 - ((int) red & 0xFF) / 255.0;
                double intenceM = 1.0 - ((int) green & 0xFF) / 255.0;
                double intenceY = 1.0 - ((int) blue & 0xFF) / 255.0;
                // K is the smallest inverted intensity, capped at 1.0. For example, bytes 255, 128
                // and 0 give C = 0, M ≈ 0.498 and Y = 1, so K = 0.
                double intenceK = MathHelper.min(MathHelper.min(MathHelper.min(1.0, intenceC), intenceM), intenceY);

                double cyan, magenta, yellow;
                // Near-black input makes 1 - K close to zero, so this branch sets C, M and Y to 0
                // instead of dividing by it.
                if (MathHelper.abs(intenceK - 1.0) < 0.001) {
                    cyan = 0.0;
                    magenta = 0.0;
                    yellow = 0.0;
                } else {
                    // Example: bytes 51, 102 and 153 give C = 0.8, M = 0.6, Y = 0.4 and K = 0.4.
                    // Cyan is then 0.4 / 0.6 ≈ 0.667, magenta ≈ 0.333 and yellow 0.
                    cyan = (intenceC - intenceK) / (1.0 - intenceK);
                    magenta = (intenceM - intenceK) / (1.0 - intenceK);
                    yellow = (intenceY - intenceK) / (1.0 - intenceK);
                }

                // Values are clamped to 0..255 before the narrowing cast, so 255.0 stores the byte
                // 0xFF and fractions are truncated; cyan 0.667 becomes 170.
                destination[destinationIndex++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * cyan));
                destination[destinationIndex++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * magenta));
                destination[destinationIndex++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * yellow));
                destination[destinationIndex++] = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * intenceK));
            }
        }
    }

}
