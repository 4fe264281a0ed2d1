package com.aspose.python.barcode.internal.encoding;

import java.util.List;

/**
 * Turns the text of a QR segment into the bytes its mode encodes.
 */
interface Fnc1Encoder
{
	List<Byte> encodeValue(String value);
}
