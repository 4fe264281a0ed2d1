package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/// <summary>
/// Does direct copy of pixel data.
/// </summary>
public final class DirectCopyConverter extends PixelConverter
{
    private final boolean packedCopy;

    /// <summary>
    /// The bytes of one packed CMYK pixel, the step of the CMYK converters' source pixels.
    /// </summary>
    public static int getStride()
    {
        return 4;
    }

    /// <summary>
	/// Initializes a new instance of the <see cref="DirectCopyConverter"/> class. 
	/// </summary>
	/// <param name="pixelFormat">The pixel format of both buffers.</param>
    public DirectCopyConverter(int destStride, int sourceStride, int sourceX,
                               PixelContext destinationContext, int destX,
                               PixelFormat pixelFormat)
    {
        super(destStride, sourceStride, sourceX, pixelFormat, destinationContext.copy(), pixelFormat, destX);

        // True when source and destination rows have the same length, which allows a single bulk
        // copy of all rows.
        this.packedCopy = (this.destLineSize == this.sourceLineSize);
    }

    /// <see cref="PixelConverter.ConvertLine"/>
    @Override
    protected void convertLine(byte[] source, int sourceOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride)
    {
        // byte indices of the first and last source byte touched in a line
        int endX = ((sourceX + width * sourceBitsPerPixel - 1) / 8);
        int startX = sourceX / 8;

        // sourceX is a bit offset. With sourceX 3, width 10 and 1 bit per pixel, endX is 12 / 8 =
        // 1, so bytes 0 through 1 are touched. The bulk copy is used only for equal row lengths,
        // more than one row, and a range spanning the whole row.
        if (this.packedCopy && height > 1 && startX == 0 && endX == destRowLastByte)
        {
            System.arraycopy(source, sourceOffset, dest, destOffset, destStride * height);
        }
        else
        {
            int copySize = endX - startX + 1;

            // The source advances by its own line size and the destination by destStride, so
            // differing row paddings stay intact.
            for (int y = 0, src = sourceOffset, index = 0; y < height; y++, src += this.sourceLineSize, index += destStride)
            {
                System.arraycopy(source, src, dest, index + destOffset, copySize);
            }
        }
    }
}
