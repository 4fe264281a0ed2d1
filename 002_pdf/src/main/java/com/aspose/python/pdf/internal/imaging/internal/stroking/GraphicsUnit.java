/*
 * Enumeration of measurement units, each an int constant from 0 to 6 that is also registered with
 * EnumBase under a display name carrying the same number as a long.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Describes the GraphicsUnit used to measure the page-coordinates of an object being drawn.
 */
public final class GraphicsUnit extends EnumBase {
    public static final int WORLD = 0;
    public static final int DISPLAY = 1;
    public static final int PIXEL = 2;
    public static final int POINT = 3;
    public static final int INCH = 4;
    public static final int DOCUMENT = 5;
    public static final int MILLIMETER = 6;

    static {
        // Each addConstant value repeats the matching int field above, so a change to one needs
        // the same change to the other.
        register(new EnumBase.EnumBuilder(GraphicsUnit.class, Integer.class) {
            {
                addConstant("World", 0L);
                addConstant("Display", 1L);
                addConstant("Pixel", 2L);
                addConstant("Point", 3L);
                addConstant("Inch", 4L);
                addConstant("Document", 5L);
                addConstant("Millimeter", 6L);
            }
        });
    }
}
