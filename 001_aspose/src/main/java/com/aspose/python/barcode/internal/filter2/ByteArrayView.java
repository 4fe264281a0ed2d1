/*
 * Exposes a boxed Byte array as a byte source; a null element fails when it is read.
 */
package com.aspose.python.barcode.internal.filter2;

public class ByteArrayView implements ByteSource
{
	private Byte[] data;

	public ByteArrayView(Byte[] data)
	{
		this.data = data;
	}

	@Override
	public byte byteAt(int index)
	{
		return this.data[index];
	}

	@Override
	public int length()
	{
		return this.data.length;
	}
}
