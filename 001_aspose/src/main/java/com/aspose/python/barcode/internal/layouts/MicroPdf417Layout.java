/*
 * Sets up Micro PDF 417 by building on GenericLayout. It then narrows the Stretch aspect ratio,
 * shrinks the fonts and sets the row indicator, macro character and charset flags.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class MicroPdf417Layout extends GenericLayout
{
	@Override
	public void configure(BarcodeOptions options)
	{
		// GenericLayout runs first, so its 3f aspect ratio and 101/172 px fonts are replaced below
		// by 2f and 68/76 px, while its byte-compaction and truncation flags stay.
		super.configure(options);

		options.getEncodeSettings().getStretch().setAspectRatio(2f);

		options.setPrimaryTextFont(LengthUtil.create(68f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(76f, GraphicsUnit.PIXEL));

		options.getEncodeSettings().getStretch().setLeftRowIndicator(26);
		options.getEncodeSettings().getStretch().setMacroCharacter(MacroCharacter.NONE);
		options.getEncodeSettings().getStretch().setExtendedCharset(false);
	}
}
