/*
 * Converts blocks of 3-byte pixels stored blue, green, red into one gray byte per pixel, weighting
 * red, green and blue with the Rec. 709 luma coefficients. Source rows are stepped by the
 * inherited sourceLineSize and destination rows by destPixelStride, and each row converts bw
 * pixels.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class BgrToGrayConverter extends GroupCode {
    private final static int channelMask = 31;
    private final static int bytesPerPixel = 3;

    public BgrToGrayConverter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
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
                byte b = src[i++];
                byte g = src[i++];
                byte r = src[i++];
                // The weighted sum is truncated, not rounded: r = 100, g = 0, b = 0 gives 21.26,
                // stored as 21. The destination advances one byte per pixel, so a row needs bw
                // bytes.
                dst[destIdx++] = (byte)(0.2126D * (r & 255) + 0.7152D * (g & 255) + 0.0722D * (b & 255));

            }
        }
    }
}
