/*
 * Encodes a value for a Fnc1Encoder consumer: text whose chars all fit in one byte goes through
 * DefaultEncoder, and otherwise each char is turned into bytes by hand.
 */
package com.aspose.python.barcode.internal.encoding;

import java.util.ArrayList;
import java.util.List;

class Latin1Encoder implements Fnc1Encoder
{
	private static boolean isLatin1(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (255 < (int)text.charAt(i))
				return false;
		}

		return true;
	}
	@Override
	public List<Byte> encodeValue(String value)
	{
		if (!isLatin1(value))
		{
			List<Byte> buf = new ArrayList<Byte>();
			for (int i = 0; i < value.length(); i++)
			{
				char ch = value.charAt(i);
				if (ch <= 255)
					buf.add((byte)ch);
				else
				{
					buf.add((byte)ch);
					buf.add((byte)(ch >> 8));
				}
			}

			return buf;
		}

		return new DefaultEncoder().encodeValue(value);
	}
}
