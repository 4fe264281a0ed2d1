/*
 * Holds the nine alignment values as int constants and registers their names with EnumBase so
 * names and values can be mapped to each other.
 */
package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ContentAlignment
{
    static {
        // The constants are compile-time ints, so their values are already available to this
        // static block even though it comes before their declarations.
        EnumBase.register(new EnumBase.ValueNameMapper(ContentAlignment.class, Integer.class) {
            {
                addValue("BottomCenter", bottomCenter);
                addValue("BottomLeft", bottomLeft);
                addValue("BottomRight", bottomRight);
                addValue("MiddleCenter", middleCenter);
                addValue("MiddleLeft", middleLeft);
                addValue("MiddleRight", middleRight);
                addValue("TopCenter", topCenter);
                addValue("TopLeft", topLeft);
                addValue("TopRight", topRight);
            }
        });
    }

    /**
     * Each value is a distinct power of two: the top row uses 1, 2 and 4, the middle row 16, 32
     * and 64, and the bottom row 256, 512 and 1024.
     */
    public static final int bottomCenter = 512;

    public static final int bottomLeft = 256;

    public static final int bottomRight = 1024;

    public static final int middleCenter = 32;

    public static final int middleLeft = 16;

    public static final int middleRight = 64;

    public static final int topCenter = 2;

    public static final int topLeft = 1;

    public static final int topRight = 4;

    private ContentAlignment()
    {
    }
}
