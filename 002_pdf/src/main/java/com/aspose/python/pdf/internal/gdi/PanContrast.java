/*
 * Declares contrast classification codes as bytes 0 to 9 and registers each under its name when
 * the class initializes. Codes 0 and 1 carry the same names as in the family classification, and
 * codes 2 through 9 rise in contrast from none to very high.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PanContrast extends EnumBase {
    /**
     * Values are stored as byte and registered with Byte.class, so each must stay within -128 to
     * 127; the largest here is 9.
     */
    public static final byte panAny = 0;
    public static final byte panNoFit = 1;
    public static final byte panContrastNone = 2;
    public static final byte panContrastVeryLow = 3;
    public static final byte panContrastLow = 4;
    public static final byte panContrastMediumLow = 5;
    public static final byte panContrastMedium = 6;
    public static final byte panContrastMediumHigh = 7;
    public static final byte panContrastHigh = 8;
    public static final byte panContrastVeryHigh = 9;

    static {
        register(new ConstantsRegistrar());
    }

    private PanContrast() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(PanContrast.class, Byte.class);
            addConstant("PAN_ANY", panAny);
            addConstant("PAN_NO_FIT", panNoFit);
            addConstant("PAN_CONTRAST_NONE", panContrastNone);
            addConstant("PAN_CONTRAST_VERY_LOW", panContrastVeryLow);
            addConstant("PAN_CONTRAST_LOW", panContrastLow);
            addConstant("PAN_CONTRAST_MEDIUM_LOW", panContrastMediumLow);
            addConstant("PAN_CONTRAST_MEDIUM", panContrastMedium);
            addConstant("PAN_CONTRAST_MEDIUM_HIGH", panContrastMediumHigh);
            addConstant("PAN_CONTRAST_HIGH", panContrastHigh);
            addConstant("PAN_CONTRAST_VERY_HIGH", panContrastVeryHigh);
        }
    }
}
