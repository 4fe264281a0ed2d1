/*
 * Encodes values as Shift JIS bytes and decides whether a char is a QR Kanji char by checking that
 * its Shift JIS code lies in QrMaskPattern.KANJI_RANGE_1 or KANJI_RANGE_2, both bounds inclusive.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.util.ArrayList;
import java.util.List;

class ShiftJisEncoder implements Fnc1Encoder
{
	@Override
	public List<Byte> encodeValue(String value)
	{
		List<Byte> buf = new ArrayList<Byte>();
		byte[] byteArray = Encoding.getEncoding("shift_jis").getBytes(value);
		for (byte b : byteArray) buf.add(b);
		return buf;
	}

	public static boolean isKanjiChar(char value)
	{
		int kanjiCode = getShiftJisCode(value);
		if ((QrMaskPattern.KANJI_RANGE_1[0] <= kanjiCode && kanjiCode <= QrMaskPattern.KANJI_RANGE_1[1]) ||
			(QrMaskPattern.KANJI_RANGE_2[0] <= kanjiCode && kanjiCode <= QrMaskPattern.KANJI_RANGE_2[1]))
		{
			return true;
		}

		return false;
	}

	/**
	 * A one-byte result is returned as 0..255, and a two-byte result is combined big-endian, so
	 * bytes 0x88 and 0x9F give 0x889F. Masking with 0xFF keeps the signed bytes from turning
	 * negative.
	 */
	public static int getShiftJisCode(char value)
	{
		byte[] chars = Encoding.getEncoding("shift_jis").getBytes(new char[]{ value });
		if (chars.length == 1)
		{
			return chars[0] & 0xFF;
		}

		return ((chars[0] & 0xFF) << 8) + (chars[1] & 0xFF);
	}
}
