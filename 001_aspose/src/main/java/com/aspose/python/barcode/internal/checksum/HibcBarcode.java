/*
 * Inherits Standard2Of5Checksum's calculation; the constructor only forwards the text.
 */
package com.aspose.python.barcode.internal.checksum;

public class HibcBarcode extends Standard2Of5Checksum {
	public HibcBarcode(String str){ super(str); }
}
