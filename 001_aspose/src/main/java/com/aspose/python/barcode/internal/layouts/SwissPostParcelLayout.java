/*
 * Sets up Swiss Post Parcel on top of TitledLayout180, the class SymbologyFactory returns for Code
 * 128. It then adds a dotted sample text and fonts of 144 and 268 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class SwissPostParcelLayout extends TitledLayout180
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Runs after super.configure, so this text replaces any text TitledLayout180 may set.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "12.34.567890.12345678");

		options.setPrimaryTextFont(LengthUtil.create(144f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(268f, GraphicsUnit.PIXEL));
	}
}
