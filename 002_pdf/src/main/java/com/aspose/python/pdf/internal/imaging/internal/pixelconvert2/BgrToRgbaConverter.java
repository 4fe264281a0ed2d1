/*
 * Expands blue, green, red pixels into four-byte red, green, blue, alpha pixels with alpha fixed
 * at 255, so every output pixel is fully opaque. Each of the bh rows reads 3 bytes and writes 4
 * per pixel, so a destination row needs bw * 4 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToRgbaConverter extends GroupCode {
    private final static int bytesPerPixel = 3;

    public BgrToRgbaConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * bytesPerPixel; i < boundary; )
            {
                byte b = src[i++];
                byte g = src[i++];
                byte r = src[i++];
                dst[destIdx++] = r;
                dst[destIdx++] = g;
                dst[destIdx++] = b;
                // Casting 255 stores the bit pattern 0xFF, which Java reads back as -1 from a
                // signed byte.
                dst[destIdx++] = (byte)255;
            }
        }
    }
}
