/*
 * Sets up OPC on top of TextPreset, which SymbologyFactory also returns for Interleaved 2 of 5. It
 * then adds a nine-digit sample text and fonts of 144 and 198 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class OpcLayout extends TextPreset
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Runs after super.configure, so this text replaces any text TextPreset may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "012345678");

		options.setPrimaryTextFont(LengthUtil.create(144f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(198f, GraphicsUnit.PIXEL));
	}
}
