/*
 * Sets up SCC 14 by running the whole Sscc18Layout setup first. It then swaps in its own sample
 * text and a smaller secondary font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Scc14Layout extends Sscc18Layout
{
	@Override
	public void configure(BarcodeOptions options)
	{
		super.configure(options);

		// Replaces the "(00)" text set by Sscc18Layout.configure; the 1.25 inch extra text font
		// and the Arial font unit from that call stay in place.
		BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)1234567890123");

                                                                // The primary font matches Sscc18Layout's 143 px;
                                                                // only the secondary font changes, from 312 to 268
                                                                // px.
                                                                options.setPrimaryTextFont(LengthUtil.create(143f, GraphicsUnit.PIXEL));
                                                                options.setSecondaryTextFont(LengthUtil.create(268f, GraphicsUnit.PIXEL));
	}
}
