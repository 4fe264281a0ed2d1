/*
 * Sets up Singapore Post on top of LinearPresetBase. It then adds a six-digit sample text and
 * fonts of 45 and 118 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class SingaporePostLayout extends LinearPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);
		// Comes after super.configure, so it replaces any text LinearPresetBase may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "012345");

		options.setPrimaryTextFont(LengthUtil.create(45f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(118f, GraphicsUnit.PIXEL));
	}
}
