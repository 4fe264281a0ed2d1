/*
 * Sets the defaults shared by most two-dimensional layouts: no code location, 15 mm extra text, a
 * 0.6 mm text font and aspect ratio 1f on every settings group. Subclasses call this first and
 * then overwrite selected values.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

/// Base layout class for most of symbologies
abstract class LayoutBase implements Configurator
{
	/// Configures the barcode options according symbology specific
	/// @param options Barcode options
	@Override
	public void configure(BarcodeOptions options)
	{
		// Any subclass that calls super.configure first starts from these values; GenericLayout,
		// for example, later replaces the Stretch aspect ratio.
		options.getEncodeSettings().getMeasures().setLocation( CodeLocation.NONE );
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(15f, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().setTextFont(LengthUtil.create(0.6f, GraphicsUnit.MILLIMETER));

		// Puts each of the nine settings groups below at aspect ratio 1f, a square starting point
		// that a subclass may replace after the super call.
		options.getEncodeSettings().getMaxiSettings().setAspectRatio(1f);
		options.getEncodeSettings().getDimension().setAspectRatio(1f);
		options.getEncodeSettings().getCodeSettings().setAspectRatio(1f);
		options.getEncodeSettings().getStretch().setAspectRatio(1f);
		options.getEncodeSettings().getDotSettings().setAspectRatio(1f);
		options.getEncodeSettings().getQuality().setAspectRatio(1f);
        options.getEncodeSettings().getModuleSettings().setAspectRatio(1f);
        options.getEncodeSettings().getPatchSettings().setAspectRatio(1f);
		options.getEncodeSettings().getPadding().setAspectRatio(1f);
	}
}
