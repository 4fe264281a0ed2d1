package com.aspose.python.barcode.internal.tasks;

import com.aspose.python.barcode.internal.colorconvert2.Rgb24Converter;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.pipeline.Resettable;

/**
 * Base of the TIFF region decoders that AreaProcessor drives: the decoded ARGB pixels of a region
 * pass through the frame's colour profile before they are laid out.
 */
public abstract class RegionTask implements Resettable
{
	/**
	 * Converts the region's pixels from the frame's ICC profile to sRGB. CMYK frames (photometric 5)
	 * are converted with their profile while they are unpacked, so only RGB frames take this step.
	 */
	protected void applyColorConversion(TiffOptions options, int[] pixels, IntRect area, ItemState state)
	{
		ByteBuffer2 profile = options.getIccProfileObject();
		if (profile == null || options.getPhotometric() == 5)
		{
			return;
		}
		profile.setPosition(0);
		new Rgb24Converter().apply(pixels, area, profile, state);
	}
}
