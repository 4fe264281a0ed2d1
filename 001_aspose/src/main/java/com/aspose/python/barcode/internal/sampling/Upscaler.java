package com.aspose.python.barcode.internal.sampling;

/**
 * Interface represents upscaled to given ratio.
 */
public interface Upscaler
{
	/**
	 * Upscales a component set of pixel data.
	 * @param data Decoded data.
	 */
	void upscale(final byte[][][] data);
}
