/*
 * Converts 3-byte pixels to four CMYK-style bytes per pixel in double precision. Each channel is
 * inverted to an ink amount from 0 to 1, and the smallest of the three becomes the black
 * component. The other inks are then rescaled by 1 - k. Results are clamped to 0..255 and
 * truncated, and they are written in the order y, m, c, then k.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.abs;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.max;
import static com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils.min;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToCmykConverter extends GroupCode {
    public RgbToCmykConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * 3; i < boundary; )
            {
                double r = src[i++] & 0xFF;
                double g = src[i++] & 0xFF;
                double b = src[i++] & 0xFF;
                double c = 1.0F - r / 255.0D;
                double m = 1.0F - g / 255.0D;
                double y = 1.0F - b / 255.0D;

                // k is the smallest ink amount. The first min keeps it at or below 1.0.
                double k = min(min(min(1.0D, y), m), c);

                // A pixel whose k is within 0.001 of 1 is treated as black and its other three
                // inks are zeroed, which also avoids dividing by 1 - k = 0. Source (0, 0, 0)
                // becomes 0, 0, 0, 255.
                if (abs(k - 1.0D) < 0.001D)
                {
                    r = 0.0D;
                    g = 0.0D;
                    b = 0.0D;
                }
                else
                {
                    // The first output takes the third input's ink: source (255, 255, 0) gives c =
                    // 0, m = 0, y = 1 and k = 0, and writes 255, 0, 0, 0.
                    r = (y - k) / (1.0D - k);
                    g = (m - k) / (1.0D - k);
                    b = (c - k) / (1.0D - k);
                }

                // Values are clamped to 0..255 and cast through int, so fractions are truncated.
                // Bytes above 127 keep their bit pattern but read as negative in Java.
                dst[destIdx++] = (byte)(int)max(0.0D, min(255.0D, 255.0D * r));
                dst[destIdx++] = (byte)(int)max(0.0D, min(255.0D, 255.0D * g));
                dst[destIdx++] = (byte)(int)max(0.0D, min(255.0D, 255.0D * b));
                dst[destIdx++] = (byte)(int)max(0.0D, min(255.0D, 255.0D * k));
            }
        }
    }
}
