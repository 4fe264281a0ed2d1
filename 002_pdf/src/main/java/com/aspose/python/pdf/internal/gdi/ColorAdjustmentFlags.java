/*
 * Declares two color adjustment flags as distinct single bits and registers them under upper-case
 * names when the class initializes.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ColorAdjustmentFlags extends EnumBase {
    /**
     * Each value is its own bit, so both can be set in one int, as in 1 | 2 = 3.
     */
    public static final int caNegative = 1;
    public static final int caLogFilter = 2;

    static {
        register(new ConstantsRegistrar());
    }

    private ColorAdjustmentFlags() {
    }

    private static final class ConstantsRegistrar extends EnumBuilder {
        ConstantsRegistrar() {
            super(ColorAdjustmentFlags.class, Integer.class);
            addConstant("CA_NEGATIVE", caNegative);
            addConstant("CA_LOG_FILTER", caLogFilter);
        }
    }
}
