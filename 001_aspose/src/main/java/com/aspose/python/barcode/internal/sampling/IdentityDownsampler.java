/*
 * Returns the input plane itself, so no resampling is done.
 */
package com.aspose.python.barcode.internal.sampling;

class IdentityDownsampler implements Downsampler
{
	@Override
	public short[][] downsample(final short[][] data)
	{
		return data;
	}
}
