/*
 * Extends the shared options with a Code 128 encode mode. The options can be filled field by
 * field, or all at once through the five-argument constructor.
 */
package com.aspose.python.barcode.internal.options;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EnableChecksum;

public class Code128Options extends BaseBarcodeOptions
{
	private com.aspose.barcode.generation.Code128EncodeMode encodeMode;

	/**
	 * The base no-argument constructor runs implicitly, then the inherited fields are filled
	 * through their setters. The result matches the four-argument base constructor plus
	 * encodeMode.
	 */
	public Code128Options(EncodeTypeInfo barcode, boolean showText, boolean showGuard, EnableChecksum checksum,
						  Code128EncodeMode encodeMode)
	{
		setBarcode(barcode);
		setShowText(showText);
		setShowGuard(showGuard);
		setChecksum(checksum);
		setEncodeMode(encodeMode);
	}

	public Code128Options() {}

	public com.aspose.barcode.generation.Code128EncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.Code128EncodeMode value) {
		encodeMode = value;
	}
}
