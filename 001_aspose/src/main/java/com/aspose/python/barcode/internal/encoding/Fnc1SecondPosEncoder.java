package com.aspose.python.barcode.internal.encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * The application indicator of FNC1 in second position as its single byte: a number 0 to 99 is
 * written as is, a single character as its code plus 100.
 */
class Fnc1SecondPosEncoder implements Fnc1Encoder
{
	@Override
	public List<Byte> encodeValue(String value)
	{
		List<Byte> result = new ArrayList<Byte>(1);
		boolean digits = !value.isEmpty();
		for (int i = 0; i < value.length(); i++)
		{
			digits &= value.charAt(i) >= '0' && value.charAt(i) <= '9';
		}
		if (digits)
		{
			result.add((byte)Integer.parseInt(value));
		}
		else
		{
			result.add((byte)(value.charAt(0) + 100));
		}
		return result;
	}
}
