package com.aspose.python.barcode.internal.checksum;

/**
 * EAN-8 takes the GS1 mod 10 check digit (weights 3 and 1 from the right).
 */
class Ean8Checksum extends Gs1Mod10Checksum {
	public Ean8Checksum(String text) {
		super(text);
	}
}
