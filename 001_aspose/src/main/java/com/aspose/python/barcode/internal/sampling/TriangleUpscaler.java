/*
 * Doubles a component plane both ways with a triangle filter. Each input row yields two output
 * rows, and each sample yields two output samples, mixed 3:1 with its neighbours. upscale walks
 * the input rows and passes each one, with the row above it, to triangleFilterRow.
 * triangleFilterRow writes through a one-element wrapper around the output array.
 */
package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.jpeg.ComponentInfo;

/**
 * Class represents triangle Up scaler.
 */
public class TriangleUpscaler implements Upscaler
{
	public TriangleUpscaler(final ComponentInfo component, final int componentIndex)
	{
		this.component = component;
		this.componentIndex = componentIndex;
	}

	@Override
	public void upscale(final byte[][][] data)
	{
		final int outputStride = (this.component.width * 8) * 2;
		final int outputRows = data[0][this.componentIndex].length / outputStride;
		final byte[] output = new byte[outputStride * outputRows];
		int rowOutputLast = 0, rowInputCurrent = 0;

		final byte[][] outputWrapper = new byte[][] { output };
		
		// The first row is paired with itself, since no row lies above it.
		int originalInputRow = rowInputCurrent;
		this.triangleFilterRow(data[0], rowInputCurrent, originalInputRow, outputStride, outputWrapper, rowOutputLast);
		byte[] newOutput = outputWrapper[0];
		
		rowInputCurrent++;
		rowOutputLast += 2;
		// Each step consumes one input row and fills two output rows.
		while (rowOutputLast < outputRows)
		{
			outputWrapper[0] = newOutput; 
			
			this.triangleFilterRow(data[0], rowInputCurrent, rowInputCurrent - 1, outputStride, outputWrapper, rowOutputLast);
			newOutput = outputWrapper[0];
			
			rowOutputLast += 2;
			rowInputCurrent++;
		}

		data[0][this.componentIndex] = newOutput;
	}

	private void triangleFilterRow(final byte[][] input, final int rowNear, final int rowFar, final int outputStride, final byte[][] output, int outRow)
	{
		for (int i = 0; i < 2; i++)
		{
			int inputCol = 0;
			int outputCol = 0;

			// Column sums weight the near row 3 to 1 against the far row and read bytes as
			// unsigned. The edge outputs repeat the edge column, and the alternating +8 and +7
			// before >> 4 round the paired outputs differently. With every sample at 100, the sums
			// are 400, and the first two outputs are (1600+8)>>4 and (1600+7)>>4, both 100.
			int columnSumFar = (input[this.componentIndex][rowNear * outputStride + inputCol] & 0xFF) * 3 + (input[this.componentIndex][rowFar * outputStride + inputCol++] & 0xFF);
			int columnSumNear = (input[this.componentIndex][rowNear * outputStride + inputCol] & 0xFF) * 3 + (input[this.componentIndex][rowFar * outputStride + inputCol] & 0xFF);
			inputCol++;

			output[0][outRow * outputStride + outputCol] = (byte) ((columnSumFar * 4 + 8) >> 4); outputCol++;
			output[0][outRow * outputStride + outputCol] = (byte) ((columnSumFar * 3 + columnSumNear + 7) >> 4); outputCol++;

			// Two outputs at each edge, plus two for each inner column, fill exactly outputStride
			// samples.
			for (int k = 1; k < (this.component.width * 8 - 1); k++)
			{
				int sumNext = (input[this.componentIndex][rowNear * outputStride + inputCol] & 0xFF) * 3 + (input[this.componentIndex][rowFar * outputStride + inputCol] & 0xFF);
				inputCol++;

				output[0][outRow * outputStride + outputCol] = (byte) ((columnSumNear * 3 + columnSumFar + 8) >> 4); outputCol++;
				output[0][outRow * outputStride + outputCol] = (byte) ((columnSumNear * 3 + sumNext + 7) >> 4); outputCol++;

				columnSumFar = columnSumNear;
				columnSumNear = sumNext;
			}

			output[0][outRow * outputStride + outputCol] = (byte) ((columnSumNear * 3 + columnSumFar + 8) >> 4); outputCol++;
			output[0][outRow * outputStride + outputCol] = (byte) ((columnSumNear * 4 + 7) >> 4);

			outRow++;
		}
	}

	private final ComponentInfo component;
	private final int componentIndex;
}
