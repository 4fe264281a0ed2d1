/*
 * Halves a block of samples in each direction by averaging each 2x2 group, adding a rounding
 * offset that alternates along each row. Both output dimensions come from the row count.
 */
package com.aspose.python.barcode.internal.jpeg6;

class DitheredDownsampler implements Reducer2D
{
	@Override
	public final short[][] reduce(short[][] inputArray)
	{
		short[][] downsampledArray = new short[inputArray.length / 2][];

		int inRowIdx = 0;
		for (int rowIdx = 0; rowIdx < inputArray.length / 2; rowIdx++)
		{
			downsampledArray[rowIdx] = new short[inputArray.length / 2];

			int inColIdx = 0;
			int dither = 1;
			for (int colIdx = 0; colIdx < inputArray.length / 2; colIdx++)
			{
				downsampledArray[rowIdx][colIdx] = (short)((inputArray[inRowIdx][inColIdx] + inputArray[inRowIdx][inColIdx + 1]
					+ inputArray[inRowIdx + 1][inColIdx] + inputArray[inRowIdx + 1][inColIdx + 1] + dither) >> 2);
				// XOR with 3 toggles dither between 1 and 2, so neighbouring outputs round
				// differently: a sum of 46 gives (46+1)>>2=11, then (46+2)>>2=12.
				dither ^= 3;
				inColIdx += 2;
			}

			inRowIdx += 2;
		}

		return downsampledArray;
	}
}
