package com.aspose.python.barcode.internal.jpeg6;

class DitheredRowFilter implements LineFilter
{
	/**
	 Halves the buffer in both dimensions: sums horizontal pairs of samples,
	 then averages vertical pairs with an alternating dither offset.
	 
	 @param buffer The buffer to filter.
	 @param lineLength The row dimension of the buffer.
	 **/
	@Override
	public final void apply(short[] buffer, int lineLength)
	{
		int rowCount = buffer.length / lineLength;
		int rowStride = lineLength >> 1;
		int colStride = rowCount >> 1;

		int readIdx = 0;
		for (int rowIdx = 0; rowIdx < rowCount; rowIdx++)
		{
			int writeIdx = 0;
			// The write index never passes the read index, so each pair is read before it is
			// overwritten.
			for (int colIdx = 0; writeIdx < rowStride; colIdx++)
			{
				buffer[readIdx + writeIdx] = (short)(buffer[readIdx + colIdx] + buffer[readIdx + colIdx + 1]);
				writeIdx++;
				colIdx++;
			}
			readIdx += lineLength;
		}

		int readRowIdx = 0;
		readIdx = 0;
		// Output row k averages the summed rows 2k and 2k+1 and is stored at offset k times
		// lineLength. Only the first half of each row holds results.
		for (int colIdx = 0; colIdx < colStride; colIdx++)
		{
			int dither = 1;
			for (int rowIdx = 0; rowIdx < rowStride; rowIdx++)
			{
				buffer[readIdx + rowIdx] = (short)((buffer[readRowIdx + rowIdx] + buffer[readRowIdx + lineLength + rowIdx]
					+ dither) >> 2);
				dither ^= 3;
			}
			readIdx += lineLength;
			readRowIdx += lineLength << 1;
		}
	}
}
