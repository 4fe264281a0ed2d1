package com.aspose.python.barcode.internal.sampling;

/**
 * Class represents Up scaler no operation.
 */
public class NoOpUpscaler implements Upscaler
{
	/**
	 * Chosen when the component already has full sampling, so the data is left untouched.
	 */
	@Override
	public void upscale(final byte[][][] data)
	{
		// No-op
	}
}
