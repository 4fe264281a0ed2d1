/*
 * Sets up UPC-E on top of EanPresetBase. It then adds the same seven-digit sample text as
 * UpcaLayout but smaller fonts of 93 and 67 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class UpceLayout extends EanPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Comes after super.configure, so it replaces any text EanPresetBase may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "0123456");

		options.setPrimaryTextFont(LengthUtil.create(93f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(67f, GraphicsUnit.PIXEL));
	}
}
