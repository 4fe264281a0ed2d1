/*
 * Encodes a value with the given Encoding after prepending U+FEFF, so the output starts with a
 * byte order mark in that encoding's byte order.
 */
package com.aspose.python.barcode.internal.encoding;

import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.util.ArrayList;
import java.util.List;

class Utf16Encoder implements Fnc1Encoder
{
	private final Encoding encoding;

	public Utf16Encoder(Encoding encoding)
	{
		this.encoding = encoding;
	}

	@Override
	public List<Byte> encodeValue(String value)
	{
		List<Byte> buf = new ArrayList<Byte>();
		byte[] bytes = encoding.getBytes('\uFEFF' + value); // BOM
		for (byte b : bytes) buf.add(b);
		return buf;
	}
}
