package com.aspose.python.barcode.internal.drawing;

import com.aspose.barcode.generation.Length;
import com.aspose.python.barcode.internal.graphics.TextFont;

/**
 * Makes the drawing font of a caption or code text font setting.
 */
public final class FontFactory
{
    private FontFactory()
    {
    }

    /**
     * The size is taken in points (a length in pixels is converted at its own resolution), so the
     * font keeps its size on a surface of that resolution; style holds the FontStyle bits.
     */
    public static TextFont createFont(String familyName, Length size, int style)
    {
        return TextFont.createNamed(familyName, size.getPoints(), style);
    }
}
