package com.aspose.barcode.barcoderecognition;

/**
 Interface describing a transformation of parsed barcode text.
 */
public interface StringConverter
{
	/**
	 Method for converting parsed barcode text. Returns transformed text.

	 @param value The parsed text.
	*/
	String convert(String value);
}
