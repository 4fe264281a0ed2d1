package com.aspose.python.barcode.internal.sampling;

/**
 * Interface represents downsample to given ratio.
 */
public interface Downsampler
{
	/**
	 * Downsamples an input plane.
	 * @param data Plane data.
	 * @return Downsampled plane.
	 */
	short[][] downsample(final short[][] data);
}
