/*
 * Declares ten string format bits as long constants and registers them by name as a flags set of
 * Long values.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class StringFormatFlags extends EnumBase {

    /**
     * Each is one bit and they combine with OR, e.g. RightToLeft | NoWrap is 0x1001.
     */
    public static final long RightToLeft = 0x1;

    public static final long Vertical = 0x2;

    public static final long NoFitBlackBox = 0x4;

    public static final long DisplayFormatControl = 0x20;

    public static final long NoFontFallback = 0x400;

    /**
     * 0x00000800 equals 0x800, the bit between NoFontFallback 0x400 and NoWrap 0x1000.
     */
    public static final long MeasureTrailingSpaces = 0x00000800;

    public static final long NoWrap = 0x1000;

    public static final long LineLimit = 0x2000;

    public static final long NoClip = 0x4000;

    /**
     * The L suffix keeps the value at 2147483648; as an int literal 0x80000000 is -2147483648, and
     * widening it to long would set all 33 top bits.
     */
    public static final long BypassGdi = 0x80000000L;

    static {
        register(new FlagsInfo(StringFormatFlags.class, Long.class) {
            {
                addValue("StringFormatDirectionRightToLeft", RightToLeft);
                addValue("StringFormatDirectionVertical", Vertical);
                addValue("StringFormatNoFitBlackBox", NoFitBlackBox);
                addValue("StringFormatDisplayFormatControl", DisplayFormatControl);
                addValue("StringFormatNoFontFallback", NoFontFallback);
                addValue("StringFormatMeasureTrailingSpaces", MeasureTrailingSpaces);
                addValue("StringFormatNoWrap", NoWrap);
                addValue("StringFormatLineLimit", LineLimit);
                addValue("StringFormatNoClip", NoClip);
                addValue("StringFormatBypassGdi", BypassGdi);
            }
        });
    }

    private StringFormatFlags() {
    }
}
