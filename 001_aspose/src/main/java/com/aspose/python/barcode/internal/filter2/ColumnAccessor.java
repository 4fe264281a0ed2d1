/*
 * Presents one column of a ByteBitmap as a ByteSource: byteAt(i) reads row i of the fixed column,
 * and length() is the row count the caller gave.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

class ColumnAccessor implements ByteSource
{
	public ColumnAccessor(ByteBitmap matrix, int columnIndex, int rowCount)
	{
		this.matrix = matrix;
		length = rowCount;
		index = columnIndex;
	}

	@Override
	public byte byteAt(int index)
	{
		return matrix.getValue(index, this.index);
	}

	@Override
	public int length()
	{
		return length;
	}

	private ByteBitmap matrix;
	private int length;
	private int index;
}
