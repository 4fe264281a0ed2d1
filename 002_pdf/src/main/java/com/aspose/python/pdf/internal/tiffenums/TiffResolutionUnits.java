/*
 * Names the units of XResolution and YResolution, registered with EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF ResolutionUnit tag (296).
 */
public final class TiffResolutionUnits extends EnumBase {
    /**
     * None (1) means the two resolutions give only the aspect ratio, not a physical size; with
     * Inch, a value of 300 means 300 pixels per inch.
     */
    public static final int None = 1;
    public static final int Inch = 2;
    public static final int Centimeter = 3;

    private TiffResolutionUnits() {
    }

    static {
        register(new ValueNameMapper(TiffResolutionUnits.class, Integer.class) {
            {
                addValue("None", 1L);
                addValue("Inch", 2L);
                addValue("Centimeter", 3L);
            }
        });
    }
}
