/*
 * Halves a block of samples in each direction by replacing every 2x2 group with its mean. Both
 * output dimensions come from the row count, so the input is treated as square.
 */
package com.aspose.python.barcode.internal.jpeg6;

class AverageDownsampler implements Reducer2D
{
	@Override
	public final short[][] reduce(short[][] inputArray)
	{
		short[][] returnArray = new short[inputArray.length / 2][];

		int rowIdx = 0;
		for (int rIt = 0; rIt < inputArray.length / 2; rIt++)
		{
			returnArray[rIt] = new short[inputArray.length / 2];

			int colIdx = 0;
			for (int cIt = 0; cIt < inputArray.length / 2; cIt++)
			{
				// The four-sample sum shifted right by 2 is divided by four and rounded down:
				// 10+11+12+14=47 gives 11.
				returnArray[rIt][cIt] = (short)((inputArray[rowIdx][colIdx] + inputArray[rowIdx][colIdx + 1] + inputArray[rowIdx + 1][colIdx]
					+ inputArray[rowIdx + 1][colIdx + 1]) >> 2);
				colIdx += 2;
			}
			rowIdx += 2;
		}

		return returnArray;
	}
}
