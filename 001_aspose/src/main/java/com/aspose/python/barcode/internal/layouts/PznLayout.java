/*
 * Sets up PZN. It applies the LinearLayoutBase fonts first, then a six-digit sample text and pixel
 * fonts of 80 and 320.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class PznLayout extends LinearLayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);
		// Runs after super.configure, which sets only fonts, so this is the only text assignment
		// in the chain shown.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "012345");

		options.setPrimaryTextFont(LengthUtil.create(80f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(320f, GraphicsUnit.PIXEL));
	}
}
