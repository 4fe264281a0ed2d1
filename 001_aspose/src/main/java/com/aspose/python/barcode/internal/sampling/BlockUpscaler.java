/*
 * Enlarges one component plane by integer factors. Each sample is repeated across its row, and the
 * finished row is then copied downward. The new array then replaces the plane in data[0].
 */
package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.jpeg.ByteArrayCopier;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;

/**
 * Class represents block Up scaler.
 */
public class BlockUpscaler implements Upscaler
{
	public BlockUpscaler(final ComponentInfo component, final int componentIndex, final int width, final int height)
	{
		this.component = component;
		this.componentIndex = componentIndex;
		this.width = width;
		this.height = height;
	}

	@Override
	public void upscale(final byte[][][] data)
	{
		// Each scale factor is the target factor divided by the component's own; for example, 4
		// over 2 gives 2.
		final int horizontalScale = this.width / (this.component.getTableHighNibble() & 0xFF);
		final int verticalScale = this.height / (this.component.getTableLowNibble() & 0xFF);

		// Input and output rows share one stride: component.width * 8 samples times the horizontal
		// factor. Input rows are therefore read at the stride of the wider output.
		final int inputStride = this.component.width * horizontalScale * 8;
		final int outputStride = this.component.width * horizontalScale * 8;
		final int outputRows = data[0][this.componentIndex].length / outputStride;
		final byte[] output = new byte[outputStride * outputRows];

		int inputRow = 0, outputRow = 0;
		while (outputRow < outputRows)
		{
			int outputCol = 0;
			for (int i = 0; i < (this.component.width * 8); i++)
			{
				final byte currentValue = data[0][this.componentIndex][inputRow * inputStride + i];

				for (int j = horizontalScale; j > 0; j--)
				{
					output[outputRow * inputStride + outputCol] = currentValue;
					outputCol++;
				}
			}

			if (verticalScale > 1)
			{
				// Each pass copies the row just written onto the next one. After the loop the row
				// appears verticalScale times, and outputRow points at its last copy.
				for (int i = 1; i < verticalScale; i++)
				{
					ByteArrayCopier.copyBytes(output, outputRow * inputStride, output, (outputRow + 1) * inputStride, (this.component.width * 8) * horizontalScale);
					outputRow++;
				}
			}

			inputRow++;
			outputRow++;
		}

		data[0][this.componentIndex] = output;
	}

	private final ComponentInfo component;
	private final int componentIndex;
	private final int width;
	private final int height;
}
