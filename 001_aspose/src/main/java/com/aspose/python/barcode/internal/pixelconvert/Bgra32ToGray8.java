/*
 * Collapses each four-byte pixel to one gray byte: the bytes become complement fractions, are
 * recombined into three channel values and are then weighted into a luminance.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Bgra32ToGray8 extends PixelConverter {
    public Bgra32ToGray8(int imageWidth, int imageHeight, int sourceLineBits, PixelFormat sourceFormat, PixelContext context, PixelFormat destinationFormat, int destinationLineBits) {
        super(imageWidth, imageHeight, sourceLineBits, sourceFormat, context.copy(), destinationFormat, destinationLineBits);
    }

    @Override
    protected void convertLine(byte[] sourceBuffer, int sourceBufferOffset, int scanLine, int sourceOffset, int destX, byte[] destinationBuffer, int destinationLineLength, int destinationLineOffset) {
        int srcOffset;
        int dstOffset;
        for (int xi = 0; xi < destX; xi++) {
            srcOffset = sourceBufferOffset + xi * this.sourceLineSize;
            dstOffset = xi * destinationLineOffset + destinationLineLength;
            for (int x = 0; x < sourceOffset; x++) {
                // Each byte v becomes 1 - v/255, so 1 - cG below is the first byte over 255 and 1
                // - kG is the fourth byte over 255.
                double cG = 1.0 - ((sourceBuffer[srcOffset++] & 0xFF) / 255.0);
                double mG = 1.0 - ((sourceBuffer[srcOffset++] & 0xFF) / 255.0);
                double yG = 1.0 - ((sourceBuffer[srcOffset++] & 0xFF) / 255.0);
                double kG = 1.0 - ((sourceBuffer[srcOffset++] & 0xFF) / 255.0);

                // Each gamut value works out to a channel byte times the fourth byte over 255,
                // clamped to 0..255; a fourth byte of 0 makes all three values 0 and the output 0.
                double rGamut = MathHelper.max(0, MathHelper.min(255, 255 * (1 - cG) * (1 - kG)));
                double gGamut = MathHelper.max(0, MathHelper.min(255, 255 * (1 - mG) * (1 - kG)));
                double bGamut = MathHelper.max(0, MathHelper.min(255, 255 * (1 - yG) * (1 - kG)));

                // The weights sum to 1, with the first byte weighted 0.2126 and the third 0.0722;
                // the cast drops the fraction.
                byte lum = (byte) (0.2126 * rGamut + 0.7152 * gGamut + 0.0722 * bGamut);
                destinationBuffer[dstOffset++] = lum;
            }
        }
    }
}
