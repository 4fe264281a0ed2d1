/*
 * A frame record with no data of its own, whose flags must stay zero.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

public class FrameParams extends FrameBase
{
	public FrameParams(RecordBase owner)
	{
		super(owner);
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
		// Because the check runs before delegating, a rejected call never touches the stored
		// flags.
		if (value != 0)
			throw new ArgumentOutOfRangeException("value");
		super.setFlags(value);
	}
}
