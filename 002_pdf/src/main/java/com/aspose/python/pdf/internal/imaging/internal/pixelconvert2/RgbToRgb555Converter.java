/*
 * Reduces 3-byte pixels to 5 bits per channel and packs them into a 16-bit little-endian word, two
 * destination bytes per pixel. The first source byte lands in bits 0 to 4, the second in bits 5 to
 * 9 and the third in bits 10 to 14, and bit 15 is always zero.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class RgbToRgb555Converter extends GroupCode {
    private final static int channelMask = 31;
    private final static int bytesPerPixel = 3;

    public RgbToRgb555Converter(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride) {
        super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride);
    }

    @Override
    protected void convertRow(final byte[] src,final int srcRowOffset,final int block,int bw,int bh,final byte[] dst,int dstOffset,int destPixelStride) {
        for (int j = 0; j < bh; ++j)
        {
            int srcRowPos = srcRowOffset + j * this.sourceLineSize;
            int dstRowPos = j * destPixelStride + dstOffset;
            for (int i = srcRowPos, destIdx = dstRowPos, boundary = i + bw * bytesPerPixel; i < boundary; i += bytesPerPixel)
            {
                // 8.2258... equals 255 / 31, so 0..255 maps onto 0..31 with rounding: 255 becomes
                // 31, and 128 becomes 16 (15.56 + 0.5, truncated).
                int r = (int)((src[i] & 0xFF) / 8.225806451612904D + 0.5D);
                int g = (int)((src[i + 1] & 0xFF) / 8.225806451612904D + 0.5D);
                int b = (int)((src[i + 2] & 0xFF) / 8.225806451612904D + 0.5D);
                int rgb555 = r & channelMask | (g & channelMask) << 5 | (b & channelMask) << 10;
                // The low byte is written first, followed by bits 8 to 15.
                dst[destIdx++] = (byte)(rgb555 & 0xFF);
                dst[destIdx++] = (byte)((rgb555 & 0xFF00) >> 8);
            }
        }
    }
}
