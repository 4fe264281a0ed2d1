/*
 * Sets up Standard 2 of 5 by applying the LinearLayoutBase fonts and then pixel fonts of 80 and
 * 312.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Standard2of5Layout extends LinearLayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);
		options.setPrimaryTextFont(LengthUtil.create(80f ,GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(312f, GraphicsUnit.PIXEL));
	}
}
