/*
 * Sets up both Planet and Postnet, since SymbologyFactory returns this class for either. It
 * applies LinearPresetBase first and then sets fonts of 45 and 226 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class PostnetLayout extends LinearPresetBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		options.setPrimaryTextFont(LengthUtil.create(45f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(226f, GraphicsUnit.PIXEL));
	}
}
