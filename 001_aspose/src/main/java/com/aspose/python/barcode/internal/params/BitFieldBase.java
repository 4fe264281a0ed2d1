package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.util3.NumberUtil;

public abstract class BitFieldBase extends RecordBase
{
	protected BitFieldBase(RecordBase owner)
	{
		super(owner);
	}

	// Reads bits 8-11 of the flags.
	final byte getNibble()
	{
		return
			(byte)((getFlags3() & 0xf00) >> 8);
	}

	// Clears bits 8-11 of the flags and stores the low four bits of the value there.
	final void setNibble(byte value)
	{
		// Only four bits survive the mask, so 0x1A stores 0xA.
		short flags = (short)((NumberUtil.toInt(value, 6) & 0xf) << 8);
		// Clearing first stops old nibble bits from mixing into the new value.
		setFlags((short)((int)(getFlags3()) & ~0xf00));
		setFlags((short)((int)(getFlags3()) | (int)flags));
	}
}
