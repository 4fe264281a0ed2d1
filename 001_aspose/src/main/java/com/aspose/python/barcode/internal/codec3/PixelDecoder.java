/*
 * Decodes a region of a JPEG input into a two-dimensional byte array that getRows returns.
 * readPixels rewinds the source, decodes with the region set, resamples the components to the
 * decoder's region and then stretches samples below 8 bits to the 0..255 range.
 */
package com.aspose.python.barcode.internal.codec3;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpeg3.ComponentResampler;
import com.aspose.python.barcode.internal.jpeg3.JpegDecoder;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;

public final class PixelDecoder extends ScanState
{
	private byte[][] rows;

	public final void readPixels(JpegInputStream input, IntRect region)
	{
		StreamContainer source = input.source;
		// Decoding always starts from the beginning of the stream, wherever the caller left its
		// position.
		source.setPosition(0L);

		JpegDecoder decoder = new JpegDecoder();

		decoder.copyRegionTo(region.copy());

		this.rows = ComponentResampler.resampleComponents(decoder.decode(source), decoder.getFrame(), decoder.getRegion().copy());
		// The frame's tolerance value is used as the sample bit depth here.
		rescale(decoder.getFrame().getTolerance());
	}

	public final byte[][] getRows()
	{
		return this.rows;
	}

	// stretches samples of less than 8 bits to the full byte range
	private void rescale(int bitDepth)
	{
		// At 8 bits or more the samples are left unchanged.
		if (bitDepth < 8)
		{
			// Example with 4-bit samples: maxValue is 15, so 15 becomes 255 and 7 becomes 7 * 255
			// / 15 = 119, because integer division truncates; rows are rewritten in place.
			int maxValue = (1 << bitDepth) - 1;
			int multiplier = 255;

			for (int i = 0; i < rows.length; i++)
			{
				byte[] row = rows[i];

				for (int j = 0; j < row.length; j++)
				{
					int value = row[j] & 0xff; // unsigned value
					row[j] = (byte) (value * multiplier / maxValue);
				}
			}
		}
	}
} // class
