/*
 * Registers the font style constants as flags, so values combine bitwise: BOLD | ITALIC is 3, and
 * REGULAR, being 0, means no flag is set. FontFamily picks its font from the low two bits only, so
 * UNDERLINE and STRIKEOUT play no part there.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
public final class FontStyle extends EnumBase
{

    public final static int BOLD = 1;
    public final static int ITALIC = 2;
    public final static int REGULAR = 0;
    public final static int STRIKEOUT = 8;
    public final static int UNDERLINE = 4;
    static
    {
        EnumBase.register(new FlagsInfo(FontStyle.class, Integer.class) {{
                addValue("Bold", (long)BOLD);
                addValue("Italic", (long)ITALIC);
                addValue("Regular", (long)REGULAR);
                addValue("Strikeout", (long)STRIKEOUT);
                addValue("Underline", (long)UNDERLINE);
        }});
    }

}
