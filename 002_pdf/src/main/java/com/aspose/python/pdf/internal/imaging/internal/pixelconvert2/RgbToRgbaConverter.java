/*
 * Widens 3-byte pixels to four bytes by copying the three channels in their source order and
 * appending an alpha byte of 255. Each pixel's source position is recomputed from its column
 * index, while the destination index advances four bytes per pixel. Rows are stepped by
 * sourceLineSize in the source and destPixelStride in the destination.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToRgbaConverter extends GroupCode {
    private final static int bytesPerPixel = 3;

    public RgbToRgbaConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            for (int i = 0, destIdx = dstRowPos; i < bw; ++i)
            {
                // Pixel i of the row starts at srcRowPos + 3*i; the third pixel (i = 2), for
                // example, begins six bytes in.
                int s = i * bytesPerPixel + srcRowPos;
                byte r = src[s];
                byte g = src[s + 1];
                byte b = src[s + 2];

                dst[destIdx++] = r;
                dst[destIdx++] = g;
                dst[destIdx++] = b;
                dst[destIdx++] = (byte)255;
            }
        }
    }
}
