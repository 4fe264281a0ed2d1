/*
 * Sets up options for the Aztec symbology. It applies the LayoutBase defaults first, then sets
 * both text fonts to 150 pixels and writes fixed starting values into the MaxiSettings group.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.AztecEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class AztecLayout extends LayoutBase
{
	@Override
	public void configure(BarcodeOptions options)
	{
		// Must stay first: the base sets the shared defaults, and every call below overwrites its
		// own setting on top of them.
		super.configure(options);

		options.setPrimaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));
		options.setSecondaryTextFont(LengthUtil.create(150f, GraphicsUnit.PIXEL));

		// Each of these seven MaxiSettings values replaces whatever the options held before,
		// including zero width, height and quiet zone.
		options.getEncodeSettings().getMaxiSettings().setLayers(26);
		options.getEncodeSettings().getMaxiSettings().setEncodeMode(AztecEncodeMode.AUTO);
		options.getEncodeSettings().getMaxiSettings().setWidth(0);
		options.getEncodeSettings().getMaxiSettings().setHeight(0);
		options.getEncodeSettings().getMaxiSettings().setText(StringHelper.empty);
		options.getEncodeSettings().getMaxiSettings().setCompact(false);
		options.getEncodeSettings().getMaxiSettings().setQuietZone(0);
	}
}
