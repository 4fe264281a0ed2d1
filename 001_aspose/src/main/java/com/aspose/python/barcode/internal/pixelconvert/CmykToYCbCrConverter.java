/*
 * Converts rows of four-byte CMYK pixels into three-byte Y, Cb, Cr pixels. Each pixel is first
 * turned into 8-bit RGB in floating point. It is then turned into YCbCr by summing three entries
 * of a precomputed 16.16 fixed-point table, one entry per channel, and shifting right by 16. The
 * table is filled once in the constructor, so convertLine only does lookups and additions for each
 * pixel.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class CmykToYCbCrConverter extends PixelConverter
{
    private static final int shiftBits = 16;
    private static final int crRedOffset = 1280;
    private static final int crBlueOffset = 1792;
    private static final int blueWeightOffset = 512;
    private static final int chromaBias = 8388608;
    private static final int cbGreenOffset = 1024;
    private static final int crGreenOffset = 1536;
    private static final int greenWeightOffset = 256;
    private static final int roundingValue = 32768;
    private static final int cbRedOffset = 768;
    private static final int cbBlueOffset = 1280;
    private static final int redWeightOffset = 0;
    private static final int tableSize = 2048;
    // Fixed-point (16.16) coefficient table, eight blocks of 256 entries
    private final int[] conversionTable = new int[2048];

    public CmykToYCbCrConverter(int width, int height, int sourceLineSize, PixelFormat sourceFormat, PixelContext context, PixelFormat destFormat, int destBitsPerPixel)
    {
        super(width, height, sourceLineSize, sourceFormat, context.copy(), destFormat, destBitsPerPixel);
        // Each block holds weight*value for R, G or B of one output channel. The 0.5 weight is
        // shared, so block 1280 serves both Cb's blue term and Cr's red term. The B block of Y
        // adds 32768 (one half) for rounding, and the shared block adds 8388608 (128 << 16) plus
        // 32767 to center the chroma at 128.
        for (int index = 0; index <= 255; index++)
        {
            this.conversionTable[index + 0] = toFixedPoint(0.299) * index;
            this.conversionTable[index + 256] = toFixedPoint(0.587) * index;
            this.conversionTable[index + 512] = toFixedPoint(0.114) * index + 32768;
            this.conversionTable[index + 768] = -toFixedPoint(0.16874) * index;
            this.conversionTable[index + 1024] = -toFixedPoint(0.33126) * index;
            this.conversionTable[index + 1280] = toFixedPoint(0.5) * index + 8388608 + 32768 - 1;
            this.conversionTable[index + 1536] = -toFixedPoint(0.41869) * index;
            this.conversionTable[index + 1792] = -toFixedPoint(0.08131) * index;
        }
    }

    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int pixelCount, int rowCount, byte[] dest, int destOffset, int destStride)
    {
        int offset2;
        for (int line = 0; line < rowCount; line++)
        {
            int dataPos = sourceOffset + (this.sourceLineSize * line);
            offset2 = (line * destStride) + destOffset;
            for (int pixelOffset = 0; pixelOffset < pixelCount; pixelOffset++)
            {
                int index = (pixelOffset * this.sourceFormat.getBytesPerPixel()) + dataPos;
                // Channel bytes are inverted here and again in the formulas below, so r works out
                // to C*K/255 on the raw bytes; C=128 with K=255 gives 128.
                double c = 1.0 - ((double)(source[index++] & 0xFF) / 255.0);
                double m = 1.0 - ((double)(source[index++] & 0xFF) / 255.0);
                double y = 1.0 - ((double)(source[index++] & 0xFF) / 255.0);
                double k = 1.0 - ((double)(source[index++] & 0xFF) / 255.0);
                byte r = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - c) * (1.0 - k)));
                byte g = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - m) * (1.0 - k)));
                byte b = (byte) MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1.0 - y) * (1.0 - k)));
                // For R=G=B=255 the Y weights sum to 65536, so Y = (65536*255 + 32768) >> 16 =
                // 255. The Cb and Cr weights each sum to zero, which leaves 128.
                dest[offset2++] = (byte) ((this.conversionTable[(r & 0xFF) + 0] + this.conversionTable[(g & 0xFF) + 256] + this.conversionTable[(b & 0xFF) + 512]) >> 16);
                dest[offset2++] = (byte) ((this.conversionTable[(r & 0xFF) + 768] + this.conversionTable[(g & 0xFF) + 1024] + this.conversionTable[(b & 0xFF) + 1280]) >> 16);
                dest[offset2++] = (byte) ((this.conversionTable[(r & 0xFF) + 1280] + this.conversionTable[(g & 0xFF) + 1536] + this.conversionTable[(b & 0xFF) + 1792]) >> 16);
            }
        }
    }

    /**
     * Rounds a coefficient to the nearest 16.16 fixed-point integer; for example, 0.299 * 65536 =
     * 19595.26 becomes 19595.
     */
    private static int toFixedPoint(double value)
    {
        return (int) ((value * 65536.0) + 0.5);
    }
}
