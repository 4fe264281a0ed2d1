/*
 * Adds one interpreting-type setting to the shared options, taken from the library's recognition
 * package rather than its generation package. It starts as null until it is set.
 */
package com.aspose.python.barcode.internal.options;

public class CustomerInformationOptions extends BaseBarcodeOptions
{
	private com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType interpretingType;

	public com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType getInterpretingType() {
		return interpretingType;
	}

	public void setInterpretingType(com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType value) {
		interpretingType = value;
	}
}
