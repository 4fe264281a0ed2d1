/*
 * Doubles a component plane horizontally by writing every sample twice, one input row per output
 * row. The result then replaces the plane in data[0].
 */
package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.jpeg.ComponentInfo;

/**
 * Class represents Row duplicator.
 */
public class RowDuplicator implements Upscaler
{
	public RowDuplicator(final ComponentInfo component, final int componentIndex)
	{
		this.component = component;
		this.componentIndex = componentIndex;
	}

	@Override
	public void upscale(final byte[][][] data)
	{
		// With component.width 1, a row holds 8 input samples and 16 output samples. Input rows
		// are also read at this doubled stride, and the row count comes from the plane length
		// divided by it.
		final int outputStride = (this.component.width * 8) * 2;
		final int outputRows = data[0][this.componentIndex].length / outputStride;
		final byte[] output = new byte[outputStride * outputRows];

		int inputRow = 0, outputRow = 0;
		while (outputRow < outputRows)
		{
			int outputCol = 0;
			for (int i = 0; i < (this.component.width * 8); i++)
			{
				final byte currentValue = data[0][this.componentIndex][outputStride * inputRow + i];
				output[outputStride * outputRow + outputCol] = currentValue;
				output[outputStride * outputRow + outputCol + 1] = currentValue;
				outputCol += 2;
			}

			outputRow++;
			inputRow++;
		}

		data[0][this.componentIndex] = output;
	}

	private final ComponentInfo component;
	private final int componentIndex;
}
