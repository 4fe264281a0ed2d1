/*
 * Bit-flag constants for text layout, registered with a flags-aware enum builder so combined
 * values can be named; TextFormat keeps them OR'd together in one int and tests each with a
 * bitwise AND.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
public final class StringFormatFlags extends EnumBase
{
    private static final class StringFormatFlagsType extends FlagsEnumBuilder
    {
        StringFormatFlagsType()
        {
            super(StringFormatFlags.class, Integer.class);
            addConstant("DirectionRightToLeft", (long) DirectionRightToLeft);
            addConstant("DirectionVertical", (long) DirectionVertical);
            addConstant("FitBlackBox", (long) FitBlackBox);
            addConstant("DisplayFormatControl", (long) DisplayFormatControl);
            addConstant("NoFontFallback", (long) NoFontFallback);
            addConstant("MeasureTrailingSpaces", (long) MeasureTrailingSpaces);
            addConstant("NoWrap", (long) NoWrap);
            addConstant("LineLimit", (long) LineLimit);
            addConstant("NoClip", (long) NoClip);
        }
    }

    static
    {
        register(new StringFormatFlagsType());
    }

    private StringFormatFlags()
    {
    }

    /**
     * Each value is a distinct single bit, so any set combines without overlap; for example
     * FitBlackBox, LineLimit and NoClip give 0x4 + 0x2000 + 0x4000 = 0x6004, which is 24580, the
     * mask the generic typographic format uses.
     */
    public static final int DirectionRightToLeft = 0x00000001;
    public static final int DirectionVertical = 0x00000002;
    public static final int FitBlackBox = 0x00000004;
    public static final int DisplayFormatControl = 0x00000020;
    public static final int NoFontFallback = 0x00000400;
    public static final int MeasureTrailingSpaces = 0x00000800;
    public static final int NoWrap = 0x00001000;
    public static final int LineLimit = 0x00002000;
    public static final int NoClip = 0x00004000;
}
