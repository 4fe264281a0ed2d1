/*
 * Sets up QR by applying the LayoutBase defaults and then setting both the primary and secondary
 * text fonts to 150 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class QrLayout extends LayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{

		super.configure(options);
		options.setPrimaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));
	}
}
