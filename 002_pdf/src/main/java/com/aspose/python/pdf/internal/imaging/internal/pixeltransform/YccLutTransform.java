package com.aspose.python.pdf.internal.imaging.internal.pixeltransform;

import com.aspose.python.pdf.internal.imaging.internal.encoder3.PaletteTable;
import com.aspose.python.pdf.internal.imaging.internal.util.BitMath;
import com.aspose.python.pdf.internal.imaging.internal.jpeg3.JpegScanDecoder;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Transforms Ycc image rows to BGR rows using lookup tables.
 */
public class YccLutTransform extends PixelTransform
{
	private final PaletteTable palette = JpegScanDecoder.getSharedTable();
	/**
	 * Creates Ycc pixels transform instance.
	 *
	 * @param height Number of pixels per row.
	 * @param width Number of rows.
	 * @param image Raster to fill.
	 */
	public YccLutTransform(int height, int width, BufferedImage image )
	{
		super(height, width, image);
	}

	@Override
	protected void convertRows(byte[][] rows, int rowStride)
	{
		// Every lookup adds this offset, so sums below zero still index inside the table.
		final int validZero = palette.getZeroOffset();
		short y, cb, cr;
		final byte[] lut = palette.getTable();
		int srcIndex = 0;
		int dstIndex = 0;
		final byte[] dstArr = ((DataBufferByte)image.getRaster().getDataBuffer()).getData();
		for (int i = 0; i < width; i++)
		{
			for (int j = 0; j < height; j++)
			{
				y = (short)(rows[0][srcIndex] & 0xFF);
				cb = (short)(rows[1][srcIndex] & 0xFF);
				cr = (short)(rows[2][srcIndex] & 0xFF);

				// Output bytes are ordered B, G, R.
				dstArr[dstIndex++] = lut[validZero + y + YccTables.cbToBlue[cb]];
				// Both green terms are summed before a single shift by FIXED_SHIFT. Only cbToGreen
				// already carries the rounding bias, so the pair must stay together.
				dstArr[dstIndex++] = lut[validZero + y + BitMath.shiftRight(YccTables.cbToGreen[cb] + YccTables.crToGreen[cr], YccTables.FIXED_SHIFT)];
				dstArr[dstIndex++] = lut[validZero + y + YccTables.crToRed[cr]];
				srcIndex++;
			}
			srcIndex += rowStride - height;
		}
	}

}
