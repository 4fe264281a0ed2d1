/*
 * Copies three-channel pixels unchanged into four-byte pixels whose last byte is a fixed alpha of
 * 255, row by row across a block of bw by bh pixels. It writes the same bytes as
 * RgbToRgbaConverter but walks the source with a running index.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToRgbaCopyConverter extends GroupCode {
    private final static int bytesPerPixel = 3;

    public RgbToRgbaCopyConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            // The running index i stops at a boundary bw * 3 bytes past the row start. It covers
            // exactly the block's pixels and leaves any row padding unread.
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * bytesPerPixel; i < boundary; )
            {
                byte r = src[i++];
                byte g = src[i++];
                byte b = src[i++];
                dst[destIdx++] = r;
                dst[destIdx++] = g;
                dst[destIdx++] = b;
                dst[destIdx++] = (byte)255;
            }
        }
    }
}
