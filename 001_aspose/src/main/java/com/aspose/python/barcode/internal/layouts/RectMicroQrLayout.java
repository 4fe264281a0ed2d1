/*
 * Sets up rectangular Micro QR. It applies the LayoutBase defaults and then sets both text fonts
 * to 150 pixels, the same values MicroQrLayout uses.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class RectMicroQrLayout extends LayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		options.setPrimaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));
	}
}
