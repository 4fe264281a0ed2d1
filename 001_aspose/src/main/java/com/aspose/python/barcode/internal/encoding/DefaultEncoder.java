package com.aspose.python.barcode.internal.encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * The default QR character set, ISO/IEC 8859-1: one byte a character, the low byte of its code.
 */
class DefaultEncoder implements Fnc1Encoder
{
	@Override
	public List<Byte> encodeValue(String value)
	{
		List<Byte> result = new ArrayList<Byte>(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			result.add((byte)value.charAt(i));
		}
		return result;
	}
}
