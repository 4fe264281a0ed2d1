/*
 * Names the color interpretations the PhotometricInterpretation tag can state, registered with
 * EnumBase.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF PhotometricInterpretation tag (262).
 */
public final class TiffPhotometrics extends EnumBase {
    /**
     * MinIsWhite (0) and MinIsBlack (1) differ only in which end is black: for 1-bit data, a 0
     * sample is white under the first and black under the second.
     */
    public static final int MinIsWhite = 0;
    public static final int MinIsBlack = 1;
    public static final int Rgb = 2;
    public static final int Palette = 3;
    public static final int Mask = 4;
    public static final int Separated = 5;
    /**
     * There is no constant for 7, so the values are not one run; Logl and Logluv sit far above, at
     * 32844 and 32845.
     */
    public static final int Ycbcr = 6;
    public static final int Cielab = 8;
    public static final int Icclab = 9;
    public static final int Itulab = 10;
    public static final int Logl = 32844;
    public static final int Logluv = 32845;

    private TiffPhotometrics() {
    }

    static {
        register(new ValueNameMapper(TiffPhotometrics.class, Integer.class) {
            {
                addValue("MinIsWhite", 0L);
                addValue("MinIsBlack", 1L);
                addValue("Rgb", 2L);
                addValue("Palette", 3L);
                addValue("Mask", 4L);
                addValue("Separated", 5L);
                addValue("Ycbcr", 6L);
                addValue("Cielab", 8L);
                addValue("Icclab", 9L);
                addValue("Itulab", 10L);
                addValue("Logl", 32844L);
                addValue("Logluv", 32845L);
            }
        });
    }
}
