/*
 * Sets up SSCC 18 starting from the LinearLayoutBase fonts. It then sets a GS1-style sample text,
 * a larger extra text font, an Arial 12 pt font unit and pixel fonts of 143 and 312. Scc14Layout
 * reuses all of this through its super call.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Sscc18Layout extends LinearLayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(00)00614141234567890");

        // Replaces the 15 mm extra text font that LinearLayoutBase.configure just set; the 0.6 mm
        // text font from that call is kept.
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(1.25f, GraphicsUnit.INCH));
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12f, GraphicsUnit.POINT, 96f, 0));

		options.setPrimaryTextFont(LengthUtil.create(143f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(312f, GraphicsUnit.PIXEL));
	}
}
