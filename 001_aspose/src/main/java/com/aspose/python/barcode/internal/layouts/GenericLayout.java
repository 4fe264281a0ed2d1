/*
 * Sets up PDF 417 options, starting from the LayoutBase defaults. It then widens the Stretch
 * aspect ratio and sets the text fonts to 101 and 172 pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class GenericLayout extends LayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Replaces the 1f set by LayoutBase.configure; this works only because super.configure
		// runs before it.
		options.getEncodeSettings().getStretch().setAspectRatio(3f);

		options.setPrimaryTextFont(LengthUtil.create(101f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(172f, GraphicsUnit.PIXEL));

		options.getEncodeSettings().getStretch().setByteCompaction(false);
		options.getEncodeSettings().getStretch().setTruncated(false);
	}
}
