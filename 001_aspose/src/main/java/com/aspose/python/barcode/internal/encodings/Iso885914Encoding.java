/*
 * Builds the 256-entry byte-to-char table for ISO/IEC 8859-14 in the table field inherited from
 * CustomEncoding, after passing both fallbacks to the base constructor.
 */
package com.aspose.python.barcode.internal.encodings;

import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

/**
 * ISO/IEC 8859-14 (Latin-8, Celtic). Bytes 0 to 0x9F are the same code points; the table lists the upper 96.
 */
public class Iso885914Encoding extends CustomEncoding
{
	/**
	 * Indexed by byte minus 0xA0, so byte 0xA1 decodes to UPPER[1], U+1E02.
	 */
	private static final char[] UPPER = new char[]
	{
		'\u00a0', '\u1e02', '\u1e03', '\u00a3', '\u010a', '\u010b', '\u1e0a', '\u00a7',
		'\u1e80', '\u00a9', '\u1e82', '\u1e0b', '\u1ef2', '\u00ad', '\u00ae', '\u0178',
		'\u1e1e', '\u1e1f', '\u0120', '\u0121', '\u1e40', '\u1e41', '\u00b6', '\u1e56',
		'\u1e81', '\u1e57', '\u1e83', '\u1e60', '\u1ef3', '\u1e84', '\u1e85', '\u1e61',
		'\u00c0', '\u00c1', '\u00c2', '\u00c3', '\u00c4', '\u00c5', '\u00c6', '\u00c7',
		'\u00c8', '\u00c9', '\u00ca', '\u00cb', '\u00cc', '\u00cd', '\u00ce', '\u00cf',
		'\u0174', '\u00d1', '\u00d2', '\u00d3', '\u00d4', '\u00d5', '\u00d6', '\u1e6a',
		'\u00d8', '\u00d9', '\u00da', '\u00db', '\u00dc', '\u00dd', '\u0176', '\u00df',
		'\u00e0', '\u00e1', '\u00e2', '\u00e3', '\u00e4', '\u00e5', '\u00e6', '\u00e7',
		'\u00e8', '\u00e9', '\u00ea', '\u00eb', '\u00ec', '\u00ed', '\u00ee', '\u00ef',
		'\u0175', '\u00f1', '\u00f2', '\u00f3', '\u00f4', '\u00f5', '\u00f6', '\u1e6b',
		'\u00f8', '\u00f9', '\u00fa', '\u00fb', '\u00fc', '\u00fd', '\u0177', '\u00ff'
	};

	public Iso885914Encoding(EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		super(encoderFallback, decoderFallback);
		this.table = new char[256];
		// Each byte below 0xA0 decodes to the char of the same value, so 0x41 gives 'A'.
		for (int i = 0; i < 0xA0; i++)
		{
			this.table[i] = (char) i;
		}
		// Fills indices 0xA0 to 0xFF, so UPPER needs exactly 96 entries: more makes the copy
		// throw, and fewer leave the last slots as '\0'.
		System.arraycopy(UPPER, 0, this.table, 0xA0, UPPER.length);
	}
}
