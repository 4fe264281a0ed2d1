/*
 * Adds no behavior: the calculation comes unchanged from Gs1Mod10Checksum.
 */
package com.aspose.python.barcode.internal.checksum;

class PharmacodeBarcode extends Gs1Mod10Checksum {
	public PharmacodeBarcode(String str) {
		super(str);
	}
}
