/*
 * Sets up RM4SCC on top of LinearPresetBase. It then adds a ten-digit sample text and fonts of 45
 * and 182 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Rm4sccLayout extends LinearPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);
		// Placed after super.configure so that it replaces any text LinearPresetBase may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "0123456789");

		options.setPrimaryTextFont(LengthUtil.create(45f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(182f, GraphicsUnit.PIXEL));
	}
}
