/*
 * Barcode type whose ordinal, name and classification flags are held by EncodeTypeInfo.
 */
package com.aspose.barcode.generation;

/**
 * Specifies a barcode type.
 */
public class Symbology extends EncodeTypeInfo {
	Symbology(short ordinal, String name, BarcodeClassifications flags) {
		super(ordinal, name, flags);
	}
}
