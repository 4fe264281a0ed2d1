package com.aspose.python.barcode.internal.jpeg3;

/** 
 The interface defining data manipulation using row buffer.
 
*/
public interface RowBuffer
{
	/** 
	 Puts one or more rows into buffer.
	 
	 <param name="data">The data to put into the buffer.</param>
	 <param name="dataStartIndex">The start offset in data.</param>
	 <param name="rows">The number of rows to write.</param>
	 <param name="rowSize">Size of a row.</param>
	*/
	void putRows(byte[] data, int dataStartIndex, int rows, int rowSize);

	/** 
	 Takes one or more rows from buffer.
	 
	 <param name="data">The data to put into the buffer.</param>
	 <param name="dataStartIndex">The start offset in data.</param>
	 <param name="rows">The number of rows to read.</param>
	 <param name="rowSize">Size of a row.</param>
	*/
	void takeRows(byte[] data, int dataStartIndex, int rows, int rowSize);
}
