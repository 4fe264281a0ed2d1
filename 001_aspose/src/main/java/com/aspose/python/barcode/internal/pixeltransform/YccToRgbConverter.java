/*
 * Converts planar YCbCr channel data to interleaved bytes using the fixed-point deltas in
 * YccLookupTables and a shared byte table from JpegDecoder. Each output byte is read from that
 * table at the offset plus Y plus a channel delta. Pixels are written as blue, green, red.
 */
package com.aspose.python.barcode.internal.pixeltransform;

import com.aspose.python.barcode.internal.jpeg.BufferLease;
import com.aspose.python.barcode.internal.events.JpegDecoder;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Converts a YCbCr pixel to RGB.
 */
public class YccToRgbConverter extends RasterTransform
{
	private final BufferLease tableProvider = JpegDecoder.getSharedTable();

	public YccToRgbConverter(int width, int height, BufferedImage image)
	{
		super(width, height, image);
	}

	@Override
	protected void transformRows(byte[][] channelData, int stride)
	{
		// The offset is added to every index, so the table must cover Y plus both the most
		// negative and the most positive delta around it.
		int tableOffset = tableProvider.getOffset();
		byte[] table = tableProvider.getTable();

		int inByte = 0;
		int outByte = 0;

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++, inByte++)
			{
				// With Cb and Cr both 128 every delta is zero, so all three bytes come from
				// table[offset + Y].
				final short Y = (short)(channelData[0][inByte] & 0xff);
				final short Cb = (short)(channelData[1][inByte] & 0xff);
				// cbToG already includes the rounding term, so the green sum is rounded once
				// before the shift by PRECISION_BITS.
				final short Cr = (short)(channelData[2][inByte] & 0xff);

				((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] =
						table[tableOffset + Y + YccLookupTables.cbToB[Cb]];
				((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] =
						table[tableOffset + Y + ((YccLookupTables.cbToG[Cb]
								+ YccLookupTables.crToG[Cr]) >> YccLookupTables.PRECISION_BITS)];
				((DataBufferByte)image.getRaster().getDataBuffer()).getData()[outByte++] =
						table[tableOffset + Y + YccLookupTables.crToR[Cr]];
			}

			inByte += (stride - width);
		}
	}
}
