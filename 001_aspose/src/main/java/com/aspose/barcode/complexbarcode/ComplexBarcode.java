/*
 * Structured barcodes implement this: fields to codetext, codetext back to fields, plus the
 * symbology.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeTypeInfo;

public interface ComplexBarcode
{
	String getConstructedCodetext();
	
	void initFromString(String constructedCodetext);

	/**
	 *  Gets the barcode type.
	 */
    EncodeTypeInfo getBarcodeType();
}
