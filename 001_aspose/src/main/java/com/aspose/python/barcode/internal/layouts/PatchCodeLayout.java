/*
 * Sets up Patch Code directly through Configurator, with no base defaults. It sets inch-based text
 * fonts, a 2.5 wide-to-narrow ratio, the sample text "Patch I", an Arial 12 pt font unit and pixel
 * fonts of 202 and 88.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class PatchCodeLayout implements Configurator
{
	@Override
	public void configure(BarcodeOptions options)
	{
		// With no super call, these inch lengths are the only text font values set here; none of
		// the LayoutBase millimetre defaults apply.
		options.getEncodeSettings().setExtraTextFont(LengthUtil.create(2f, GraphicsUnit.INCH));
        options.getEncodeSettings().setTextFont(LengthUtil.create(0.08f, GraphicsUnit.INCH));
        options.getEncodeSettings().setWideNarrowRatio(2.5f);

        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "Patch I");
        // The 96f and 0 arguments pass straight to FontUnitFactory.createFontUnit.
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12f, GraphicsUnit.POINT, 96f, 0));

        options.setPrimaryTextFont(LengthUtil.create(202f, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(88f, GraphicsUnit.PIXEL));
	}
}
