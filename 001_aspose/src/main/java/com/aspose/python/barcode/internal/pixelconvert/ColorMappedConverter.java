package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.BlockConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converter that uses a provided custom BlockConverter object to convert the pixels.
 */
public class ColorMappedConverter extends PixelConverter
{
	/**
	 * The color converter.
	 */
    private final BlockConverter colorConverter;
	
	/**
	 * Initializes a new instance of the <see cref="ColorMappedConverter"/> class.
	 *
	 * @param sourceFormat
	 *            The pixel format of source buffer.
	 * @param destinationFormat
	 *            The pixel format of destination buffer.
	 * @param blockConverter
	 *            Pixel converter.
	 */
    public ColorMappedConverter(int destStride, int sourceStride, int sourceX,
                                PixelFormat sourceFormat, PixelContext destinationContext,
                                PixelFormat destinationFormat, int destX,
                                BlockConverter blockConverter)
	{
        // The context is copied again, so this instance owns its copy. A null block converter
        // throws, because convertLine hands every pixel to it.
        super(destStride, sourceStride, sourceX, sourceFormat, destinationContext.copy(), destinationFormat, destX);
        if (blockConverter == null)
		{
			throw new ArgumentNullException("colorConverter");
		}

        this.colorConverter = blockConverter;
	}
	
	/**
	 * <see cref="PixelConverter.ConvertLine"/>
	 */
    @Override
	protected void convertLine(byte[] source, int sourceOffset, int sourceX, int width, int height, byte[] dest, int destOffset, int destStride)
	{
        // The whole width-by-height block goes to the block converter in one call. It receives
        // only the destination start offset, not destStride.
        this.colorConverter.convert(this.sourceFormat, source, sourceOffset, sourceX, width, height, this.destFormat, dest, destOffset);
	}
}
