/*
 * Sets only the 15 mm extra text font and the 0.6 mm text font, the same values LayoutBase sets,
 * without its location and aspect-ratio defaults.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

abstract class LinearLayoutBase implements Configurator
{
	@Override
	public void configure(BarcodeOptions options)
	{
		options.getEncodeSettings().setExtraTextFont(LengthUtil.create(15f, GraphicsUnit.MILLIMETER));
		options.getEncodeSettings().setTextFont(LengthUtil.create(0.6f, GraphicsUnit.MILLIMETER));
	}
}
