/*
 * Sets up One Code on top of LinearPresetBase. It gives the options a fixed sample text and sets
 * the primary and secondary fonts to 45 and 258 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class OneCodeLayout extends LinearPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Sets a 20-digit sample text after super.configure, so it wins over any text the base may
		// set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "01234567094987654321");

		options.setPrimaryTextFont(LengthUtil.create(45f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(258f, GraphicsUnit.PIXEL));
	}
}
