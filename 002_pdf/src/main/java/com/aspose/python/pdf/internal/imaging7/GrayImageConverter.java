package com.aspose.python.pdf.internal.imaging7;

import com.aspose.python.pdf.internal.imaging8.ImageTypeSpecifiers;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.png.RasterRow;

import java.awt.image.BufferedImage;

/**
 * Turns rows of gray samples into ARGB ints. Each pixel's raw sample picks an entry in the level
 * table built for the header bit depth.
 */
class GrayImageConverter extends RowConverter
{
	/**
	Initializes a new instance of the {@link GrayImageConverter} class.

	@param pngImage The PNG image.
	@param image The image.
	*/
	GrayImageConverter(PngImage pngImage, BufferedImage image)
	{
		super(pngImage, image);
		grayValues = ImageTypeSpecifiers.createLevelTable(pngImage.header.bitDepth);
		hasTransparency = pngImage.getColorInfo().getTransparency() != null;
		if (hasTransparency)
		{
			transparentIndex = pngImage.getColorInfo().getTransparency().getTransparentIndex();
		}
		sixteenBit = pngImage.getColorInfo().getHeader().getBitDepth() == 16;
	}

	/**
	Fills the row.

	@param row The row.
	@param buffer The buffer.
	*/
	@Override
	protected void fillRow(RasterRow row, int[] buffer)
	{
		// One output pixel per buffer slot, so row.samples must hold at least buffer.length
		// entries.
		for (int i = 0; i < buffer.length; i++)
		{
			int sample = row.samples[i];

			// The table holds signed bytes; masking with 0xff keeps levels 128–255 positive before
			// they are shifted into RGB.
			sample = grayValues[sample] & 0xff;
			// The transparent index is matched against the raw sample, not the mapped gray level.
			if (hasTransparency && (row.samples[i] == transparentIndex))
			{
				// A 16-bit transparent pixel keeps its gray in RGB with alpha 0; any other
				// transparent pixel becomes 0.
				if (sixteenBit)
				{
					buffer[i] = (sample << 16) | (sample << 8) | sample;
				}
				else
				{
					buffer[i] = 0;
				}
			}
			else
			{
				// Opaque pixel: a level of 0x80 gives 0xFF808080.
				buffer[i] = (int)0xff000000 | (sample << 16) | (sample << 8) | sample;
			}
		}
	}

	/**
	The gray values
	*/
	private byte[] grayValues;

	/**
	Whether the image has transparency information
	*/
	private boolean hasTransparency = false;

	/**
	The transparent index
	*/
	private int transparentIndex = 0;

	/**
	The sixteen bit
	*/
	private boolean sixteenBit = false;
}
