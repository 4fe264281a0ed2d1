/*
 * Sets up the UPC-A GS1 Code 128 coupon by running the UpcaLayout chain first. It then swaps in a
 * coupon sample text, sets the DotCode space from the current text font, and sets fonts of 95 and
 * 113 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class UpcaGs1CouponLayout extends UpcaLayout
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);
		// Runs after super.configure, so it replaces UpcaLayout's "0123456" text, and the text
		// font read next is whatever the EanPresetBase and UpcaLayout chain left behind.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "514141100906(8102)03");

		// Scales the X dimension in millimetres by six into millimetres; for example, 0.5 gives 3 mm.
		options.getEncodeSettings().getDotCodeSettings().setSpace(LengthUtil.create(options.getEncodeSettings().getTextFont().getMillimeters() * 6f, GraphicsUnit.MILLIMETER));

		options.setPrimaryTextFont(LengthUtil.create(95f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(113f, GraphicsUnit.PIXEL));
	}
}
