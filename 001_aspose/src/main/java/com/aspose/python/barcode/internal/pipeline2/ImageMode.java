package com.aspose.python.barcode.internal.pipeline2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/// 
/// Image processing mode.
/// 
public final class ImageMode extends EnumBase
{
	/// Image processing works in the color model specific to the filter.
	public static final int FILTER_SPECIFIC = 0;
	
	/// Image processing output is the <see cref="ByteBitmap"/>.
	public static final int BYTE_BITMAP = 1;
	
	/// Image processing output is the ARGB <see cref="IntBitmap"/>.
	public static final int ARGB_BITMAP = 2;
	
	/**
	 * The private constructor stops instances from being created; the class only holds constants.
	 */
	private ImageMode() {
	}
	
	static {
		// Registers each constant with its name in EnumBase. A new constant needs a matching
		// addValue line here.
		EnumBase.register(new EnumBase.PlainInfo(ImageMode.class, Integer.class) { {
			addValue("FilterSpecific", (long)FILTER_SPECIFIC);
			addValue("ByteBitmap", (long)BYTE_BITMAP);
			addValue("ARGBBitmap", (long)ARGB_BITMAP);
		}});
	}
}
