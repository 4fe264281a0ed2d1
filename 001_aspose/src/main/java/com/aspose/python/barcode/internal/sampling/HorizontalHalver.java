package com.aspose.python.barcode.internal.sampling;

/**
 * Class represents Down sampler class for horizontal halving.
 */
class HorizontalHalver implements Downsampler
{
	@Override
	public short[][] downsample(final short[][] data)
	{
		final short[][] output = new short[data.length][];
		for (int i = 0; i < data.length; i++)
		{
			// Output is half the width, so an odd trailing sample is dropped.
			output[i] = new short[data[i].length / 2];
			int bias = 0;
			for (int j = 0; j < output[i].length; j++)
			{
				// The bias alternates between 0 and 1 so that half values round alternately down
				// and up. For example, 3 and 4 give 3, and the next equal pair gives 4.
				output[i][j] = (short) ((data[i][2 * j] + data[i][2 * j + 1] + bias) >> 1);

				// Alternate bias between 0 and 1
				bias = bias ^ 1;
			}
		}

		return output;
	}
}
