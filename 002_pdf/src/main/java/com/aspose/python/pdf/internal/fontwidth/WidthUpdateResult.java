/*
 * Byte codes for a width policy's answer, with names registered through EnumBase.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class WidthUpdateResult extends EnumBase
{

    private WidthUpdateResult()
    {
    }

    /**
     * CidType2WidthValidator reads these values as literals: 0 skips the glyph, 1 also requests a
     * whole-array width fix, and 2 leaves the glyph to the direct comparison.
     */
    public static final byte WIDTH_IS_EQUAL_TO_PDF = 0;
    public static final byte WIDTH_WAS_UPDATED = 1;
    public static final byte NOT_UPDATED = 2;

    static
    {
        EnumBase.register(new EnumBase.ValueNameMapper(WidthUpdateResult.class, Byte.class) {
            {
                addValue("WidthIsEqualToPDF", (long) 0);
                addValue("WidthWasUpdated", (long) 1);
                addValue("NotUpdated", (long) 2);
            }
        });
    }
}
