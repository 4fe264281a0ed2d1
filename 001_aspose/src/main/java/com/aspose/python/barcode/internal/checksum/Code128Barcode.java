/*
 * Adds no behavior: the calculation comes unchanged from Gs1Mod10Checksum.
 */
package com.aspose.python.barcode.internal.checksum;

class Code128Barcode extends Gs1Mod10Checksum {
	public Code128Barcode(String str) {
		super(str);
	}
}
