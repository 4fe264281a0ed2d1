/*
 * Bit flags for string layout, each a distinct power of two so that they can be OR-ed into one
 * flag word. StringFormat reads them by mask, and createGenericTypographic's 24580 combines
 * noClip, lineLimit and fitBlackBox. They are registered with EnumBase through a FlagsInfo.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class StringFormatFlags extends EnumBase
{
    public static final int directionRightToLeft = 1;
    public static final int directionVertical = 2;
    public static final int displayFormatControl = 32;
    public static final int fitBlackBox = 4;
    public static final int lineLimit = 8192;
    public static final int measureTrailingSpaces = 2048;
    public static final int noClip = 16384;
    public static final int noFontFallback = 1024;
    public static final int noWrap = 4096;

	static
	{
		register(new FlagsInfo(StringFormatFlags.class, Integer.class) 
		{{
            // These literals repeat the constants above, so a changed constant must be changed
            // here as well.
            addValue("DirectionRightToLeft", 1);
            addValue("DirectionVertical", 2);
            addValue("DisplayFormatControl", 32);
            addValue("FitBlackBox", 4);
            addValue("LineLimit", 8192);
            addValue("MeasureTrailingSpaces", 2048);
            addValue("NoClip", 16384);
            addValue("NoFontFallback", 1024);
            addValue("NoWrap", 4096);
        }});
	}
}
