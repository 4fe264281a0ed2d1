/*
 * Halves a plane in both directions by averaging 2x2 blocks.
 */
package com.aspose.python.barcode.internal.sampling;

class BoxDownsampler implements Downsampler
{
	@Override
	public short[][] downsample(final short[][] data)
	{
		final short[][] output = new short[data.length / 2][];
		for (int j = 0, y = 0; y < (data.length / 2); y++, j += 2)
		{
			output[y] = new short[data.length / 2];

			for (int i = 0, x = 0; x < (data.length / 2); x++, i += 2)
			{
				// Truncating shift by 2: for example, 10, 11, 12 and 13 sum to 46, giving 11.
				output[y][x] = (short) ((data[j][i] + data[j][i + 1] + data[j + 1][i] + data[j + 1][i + 1]) >> 2);
			}
		}

		return output;
	}
}
