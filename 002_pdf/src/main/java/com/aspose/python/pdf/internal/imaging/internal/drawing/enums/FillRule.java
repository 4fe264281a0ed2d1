/*
 * Registers FillRule with EnumBase as an integer enum with NonZero as 0 and EvenOdd as 1. It also
 * exposes those same values as int constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing.enums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FillRule extends EnumBase {

    private FillRule() {
    }

    private final static class FillRuleRegistry extends EnumBuilder {

        FillRuleRegistry() {
            super(FillRule.class, Integer.class);
            addConstant("NonZero", 0L);
            addConstant("EvenOdd", 1L);
        }
    }

    static {
        EnumBase.register(new FillRuleRegistry());
    }

    /**
     * These constants must keep the values registered above.
     */
    public static final int nonZero = 0;
    public static final int evenOdd = 1;
}
