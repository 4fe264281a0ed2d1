/*
 * Turns blue, green, red source pixels into red, green, blue, alpha output with a constant alpha
 * of 255. The bytes it writes match those of BgrToRgbaConverter in this package. Source rows are
 * walked by sourceLineSize and destination rows by destPixelStride.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToRgbaOpaqueConverter extends GroupCode {
    private final static int bytesPerPixel = 3;

    public BgrToRgbaOpaqueConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            // The boundary marks the end of the bw source pixels. i moves three bytes per pixel
            // while destIdx moves four, so the destination must hold bw * 4 bytes from dstRowPos
            // on.
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * bytesPerPixel; i < boundary; )
            {
                byte b = src[i++];
                byte g = src[i++];
                byte r = src[i++];
                dst[destIdx++] = r;
                dst[destIdx++] = g;
                dst[destIdx++] = b;
                dst[destIdx++] = (byte)255;
            }
        }
    }
}
