/*
 * Sets up UPC-A on top of EanPresetBase. It then adds a seven-digit sample text and fonts of 95
 * and 113 pixels, and UpcaGs1CouponLayout builds on this same setup.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class UpcaLayout extends EanPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Placed after super.configure, so it replaces any text EanPresetBase may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "0123456");

		options.setPrimaryTextFont(LengthUtil.create(95f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(113f, GraphicsUnit.PIXEL));
	}
}
