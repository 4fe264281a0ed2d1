/*
 * Adds nothing to Code128Encoder, so the calculation is unchanged.
 */
package com.aspose.python.barcode.internal.checksum;

class Code128ShortBarcode extends Code128Encoder {
	public Code128ShortBarcode(String str) {
		super(str);
	}
}
