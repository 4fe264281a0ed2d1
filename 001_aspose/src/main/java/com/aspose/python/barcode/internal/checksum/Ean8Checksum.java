package com.aspose.python.barcode.internal.checksum;

/**
 * Uses the Mod10Checksum 4/9 weighting unchanged and adds nothing.
 */
class Ean8Checksum extends Mod10Checksum {
	public Ean8Checksum(String text) {
		super(text);
	}
}
