package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Unit codes as plain int constants from 0 to 6, matching the names registered with EnumBase
 * below.
 */
public final class GraphicsUnit extends EnumBase {
    /**
     * Specifies world coordinates.
     */
    public static final int WORLD = 0;

    /**
     * Specifies the unit of measure of the display device.
     */
    public static final int DISPLAY = 1;

    /**
     * Specifies a device pixel.
     */
    public static final int PIXEL = 2;

    /**
     * Specifies a printer's point.
     */
    public static final int POINT = 3;

    /**
     * Specifies the inch as the unit of measure.
     */
    public static final int INCH = 4;

    /**
     * Specifies the document unit as the unit of measure.
     */
    public static final int DOCUMENT = 5;

    /**
     * Specifies the millimeter as the unit of measure.
     */
    public static final int MILLIMETER = 6;

    static {
        // Registers a name for each constant. Each long here must equal the int constant above it,
        // or lookups between names and values will disagree.
        EnumBase.register(new EnumBase.PlainInfo(GraphicsUnit.class, Integer.class) {
            {
                addValue("World", 0l);
                addValue("Display", 1l);
                addValue("Pixel", 2l);
                addValue("Point", 3l);
                addValue("Inch", 4l);
                addValue("Document", 5l);
                addValue("Millimeter", 6l);
            }
        });
    }

}
