/*
 * Sets up Pharmacode directly through Configurator. It sets a six-digit sample text, extra text
 * and text fonts of 6 mm and 0.5 mm, and pixel fonts of 46 and 116.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class PharmacodeLayout implements Configurator
{
	@Override
	public void configure(BarcodeOptions options)
	{
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "123456");

		// These replace nothing inherited: the class extends no base, so the 15 mm and 0.6 mm base
		// defaults never run for Pharmacode.
		options.getEncodeSettings().setExtraTextFont(LengthUtil.create(6f, GraphicsUnit.MILLIMETER));
		options.getEncodeSettings().setTextFont(LengthUtil.create(0.5f, GraphicsUnit.MILLIMETER));

		options.setPrimaryTextFont(LengthUtil.create(46f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(116f, GraphicsUnit.PIXEL));
	}
}
