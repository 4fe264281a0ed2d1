/*
 * Byte constants for the kinds of embedded font file, following the PDF FontFile, FontFile2 and
 * FontFile3 keys and the FontFile3 subtypes Type1C and CIDFontType0C, plus UNDEFINED.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FontFileType extends EnumBase
{

    private FontFileType()
    {
    }

    public static final byte FONT_FILE = 0;
    public static final byte FONT_FILE2 = 1;
    public static final byte FONT_FILE3 = 2;
    public static final byte FONT_FILE3_TYPE1C = 3;
    public static final byte FONT_FILE3_CIDFONTTYPE0C = 4;
    public static final byte UNDEFINED = 5;

    /**
     * Registers a display name for each value with EnumBase; the numbers passed here must stay
     * equal to the constants above.
     */
    static
    {
        EnumBase.register(new EnumBase.ValueNameMapper(FontFileType.class, Byte.class) {
            {
                addValue("FontFile", (long) 0);
                addValue("FontFile2", (long) 1);
                addValue("FontFile3", (long) 2);
                addValue("FontFile3_Type1C", (long) 3);
                addValue("FontFile3_CIDFontType0C", (long) 4);
                addValue("Undefined", (long) 5);
            }
        });
    }
}
