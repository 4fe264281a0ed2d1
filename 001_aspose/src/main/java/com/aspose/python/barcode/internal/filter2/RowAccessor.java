package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

class RowAccessor implements ByteSource
{
	public RowAccessor(ByteBitmap matrix, int rowIndex, int numberOfCols)
	{
		this.matrix = matrix;
		length = numberOfCols;
		index = rowIndex;
	}

	@Override
	public byte byteAt(int i)
	{
		// Walks along the fixed row, so i is the column. Reads go through getValueSafe.
		return matrix.getValueSafe(index, i);
	}

	@Override
	public int length()
	{
		return length;
	}

	private final ByteBitmap matrix;
	private final int length;
	private final int index;
}
