/*
 * Carries a raw byte array directly under RecordBase and forbids any non-zero flags on this
 * record.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class DataParams extends RecordBase
{
	public DataParams(RecordBase owner)
	{
		super(owner);
	}

	private byte[] data;
	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	@Override
	public short getFlags3()
	{
		return super.getFlags3();
	}

	// Only zero flags are accepted.
	@Override
	public void setFlags(short value)
	{
		// The check comes before super.setFlags, so a rejected value leaves the stored flags
		// unchanged.
		if (value != 0)
			throw new ArgumentOutOfRangeException("value");
		super.setFlags(value);
	}
}
