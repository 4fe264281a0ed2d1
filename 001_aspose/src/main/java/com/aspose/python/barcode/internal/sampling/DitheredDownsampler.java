/*
 * Halves a plane both ways by averaging 2x2 blocks with alternating rounding.
 */
package com.aspose.python.barcode.internal.sampling;

/**
 * Class represents Down sample operation dithered filter.
 */
class DitheredDownsampler implements Downsampler
{
	@Override
	public short[][] downsample(final short[][] data)
	{
		final short[][] output = new short[data.length / 2][];
		for (int j = 0, y = 0; y < (data.length / 2); y++, j += 2)
		{
			output[y] = new short[data.length / 2];
			// The bias restarts at 1 on each row. Adding 1 or 2 before the shift alternates
			// rounding; for a sum of 46, bias 1 gives 11 and bias 2 gives 12.
			int bias = 0x01;
			for (int i = 0, x = 0; x < (data.length / 2); x++, i += 2)
			{
				output[y][x] = (short) ((data[j][i] + data[j][i + 1] + data[j + 1][i] + data[j + 1][i + 1] + bias) >> 2);

				// Alternate bias between 1 and 2
				bias = (bias ^ 0x03);
			}
		}

		return output;
	}
}
