/*
 * Converts rows of two-byte gray pixels into 16-bit pixels whose three 5-bit channels carry the
 * same value. It reads only the first byte of each source pixel and scales it from the range 0 to
 * 255 down to 0 to 31.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToRgb555Converter extends PixelConverter
{

    private final static int fiveBitMask = 0x1f;
    /**
     * Source pixels are stepped two bytes apart. Each destination pixel is also written as two
     * bytes.
     */
    private final static int bytesPerPixel = 2;

    /// <summary>
    /// Initializes a new instance of the <see cref="Gray16ToRgb555Converter"/> class.
    /// </summary>
    /// <param name="sourceFormat">The pixel format of source buffer.</param>
    /// <param name="format">The pixel format of destination buffer.</param>
    public Gray16ToRgb555Converter(int destStride, int sourceStride, int sourceX,
                                   PixelFormat sourceFormat, PixelContext destinationContext,
                                   PixelFormat format, int destX)
    {
        super(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), format, destX);
    }

    /// <see cref="PixelConverter.ConvertLine"/>
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride)
    {
        int[] gray = new int[1];
        for (int y = 0; y < height; ++y)
        {
            // Source rows advance by the inherited sourceLineSize, while destination rows advance
            // by the destStride argument.
            int sourceIndex = sourceOffset + this.sourceLineSize * y;
            int destIndex = y * destStride + destOffset;

            for (int x = 0; x < width; ++x)
            {
                // scale the 8-bit gray value to 5 bits
                gray[0] = (int) ((source[sourceIndex + x * bytesPerPixel] & 0xff) / 8.225806451612904 + 0.5);

                // For example, a byte of 128 gives 15.56 plus 0.5, which truncates to 16. The
                // color is then 16 + 512 + 16384 = 0x4210. The largest byte, 255, gives 31, so the
                // mask never cuts a value.
                int color = (gray[0] & fiveBitMask)
                        | ((gray[0] & fiveBitMask) << 5)
                        | ((gray[0] & fiveBitMask) << 10);

                byte leastSignificantByte = (byte) (color & 0xff);
                byte mostSignificantByte = (byte) ((color & 0xff00) >> 8);

                // The low byte is written first, so 0x4210 is stored as 0x10 followed by 0x42, and
                // bit 15 stays zero.
                dest[destIndex++] = leastSignificantByte;
                dest[destIndex++] = mostSignificantByte;
            }
        }
    }
}
