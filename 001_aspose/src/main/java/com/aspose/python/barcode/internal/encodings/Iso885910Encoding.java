/*
 * Builds a 256-entry byte-to-character table for this single-byte encoding and stores it in the
 * inherited table field. The constructor passes both fallbacks to CustomEncoding, maps every byte
 * below 0xA0 to itself, then copies the fixed upper table over the remaining slots.
 */
package com.aspose.python.barcode.internal.encodings;

import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

/**
 * ISO/IEC 8859-10 (Latin-6, Nordic). Bytes 0 to 0x9F are the same code points; the table lists the upper 96.
 */
public class Iso885910Encoding extends CustomEncoding
{
	/**
	 * Entry i is the character of byte 0xA0 + i; for example, entry 1 gives byte 0xA1 the
	 * character U+0104.
	 */
	private static final char[] UPPER = new char[]
	{
		'\u00a0', '\u0104', '\u0112', '\u0122', '\u012a', '\u0128', '\u0136', '\u00a7',
		'\u013b', '\u0110', '\u0160', '\u0166', '\u017d', '\u00ad', '\u016a', '\u014a',
		'\u00b0', '\u0105', '\u0113', '\u0123', '\u012b', '\u0129', '\u0137', '\u00b7',
		'\u013c', '\u0111', '\u0161', '\u0167', '\u017e', '\u2015', '\u016b', '\u014b',
		'\u0100', '\u00c1', '\u00c2', '\u00c3', '\u00c4', '\u00c5', '\u00c6', '\u012e',
		'\u010c', '\u00c9', '\u0118', '\u00cb', '\u0116', '\u00cd', '\u00ce', '\u00cf',
		'\u00d0', '\u0145', '\u014c', '\u00d3', '\u00d4', '\u00d5', '\u00d6', '\u0168',
		'\u00d8', '\u0172', '\u00da', '\u00db', '\u00dc', '\u00dd', '\u00de', '\u00df',
		'\u0101', '\u00e1', '\u00e2', '\u00e3', '\u00e4', '\u00e5', '\u00e6', '\u012f',
		'\u010d', '\u00e9', '\u0119', '\u00eb', '\u0117', '\u00ed', '\u00ee', '\u00ef',
		'\u00f0', '\u0146', '\u014d', '\u00f3', '\u00f4', '\u00f5', '\u00f6', '\u0169',
		'\u00f8', '\u0173', '\u00fa', '\u00fb', '\u00fc', '\u00fd', '\u00fe', '\u0138'
	};

	public Iso885910Encoding(EncoderFallback encoderFallback, Fallback decoderFallback)
	{
		super(encoderFallback, decoderFallback);
		// Holds 256 entries so that every byte value from 0 to 255 has a slot.
		this.table = new char[256];
		for (int i = 0; i < 0xA0; i++)
		{
			this.table[i] = (char) i;
		}
		// Starting at 0xA0 with 96 entries ends at 0xFF, since 0xA0 + 96 = 256, so the copy fills
		// the array exactly.
		System.arraycopy(UPPER, 0, this.table, 0xA0, UPPER.length);
	}
}
