package com.aspose.python.pdf.internal.imaging7;

import com.aspose.python.pdf.internal.pngcolor.IndexPalette;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.png.RasterRow;

import java.awt.image.BufferedImage;

/**
 * Turns rows of palette indices into ARGB ints, using the transparency alpha table when one is
 * present.
 */
class PaletteConverter extends RowConverter
{
	/**
	Initializes a new instance of the {@link PaletteConverter} class.

	@param pngImage The PNG image.
	@param image The image.
	*/
	PaletteConverter(PngImage pngImage, BufferedImage image)
	{
		super(pngImage, image);
		hasAlphaTable = pngImage.getColorInfo().getTransparency() != null;
		if (hasAlphaTable)
		{
			alphaTable = pngImage.getColorInfo().getTransparency().getAlphaTable();
		}
	}

	/**
	Fills the row.

	@param row The row.
	@param buffer The buffer.
	*/
	@Override
	protected void fillRow(RasterRow row, int[] buffer)
	{
		// Each pixel is read by index i below, so a row that is not yet expanded is expanded
		// first.
		if (!row.expanded)
		{
			row = row.expand();
		}

		boolean bytes = (row.sampleType == RasterRow.SampleType.BYTE);
		IndexPalette palette = pngImage.getColorInfo().getPalette();
		int[] rgb = new int[3];
		for (int i = 0; i < buffer.length; i++)
		{
			// Masking byte samples with 0xff keeps indices 128–255 from going negative.
			int index = bytes ? (int)(row.byteSamples[i] & 0xff) : row.samples[i];

			// An index past the palette becomes black, but its alpha is still looked up by the
			// same index.
			if (index >= palette.getSize())
			{
				rgb[0] = rgb[1] = rgb[2] = 0;
			}
			else
			{
				palette.getRgb(index, rgb);
			}

			buffer[i] = (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
			if (hasAlphaTable)
			{
				// Indices beyond the alpha table are opaque; an alpha of 255 shifted by 24 sets
				// the sign bit, as ARGB expects.
				int alpha = (index < alphaTable.length) ? alphaTable[index] : 255;
				buffer[i] |= alpha << 24;
			}
			else
			{
				buffer[i] |= (int)0xff000000;
			}
		}
	}

	/**
	The has alpha table.
	*/
	private boolean hasAlphaTable;

	/**
	The alpha table.
	*/
	private int[] alphaTable;
}
