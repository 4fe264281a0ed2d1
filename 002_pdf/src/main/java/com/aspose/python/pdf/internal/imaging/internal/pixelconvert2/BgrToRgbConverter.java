/*
 * Rewrites blocks of 3-byte blue, green, red pixels as red, green, blue by swapping the first and
 * third byte of each pixel. Source rows are sourceLineSize bytes apart and destination rows
 * destPixelStride bytes apart, and each destination row needs bw * 3 bytes.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToRgbConverter extends GroupCode {
    private final static int bytesPerPixel = 3;

    public BgrToRgbConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; j++)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            // The loop ends bw * 3 bytes past the row start, so any padding after a source row's
            // last pixel is never read.
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * bytesPerPixel; i < boundary; )
            {
                byte b = src[i++];
                byte g = src[i++];
                byte r = src[i++];
                dst[destIdx++] = r;
                dst[destIdx++] = g;
                dst[destIdx++] = b;
            }
        }
    }
}
