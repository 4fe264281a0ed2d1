/*
 * Defines three int mode constants, 0, 1 and 2, and in the static block registers them with
 * EnumBase under the names Fast, Slow and Float, so each name maps to the same value as its
 * constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Color conversion mode.
 */
public final class ConversionMode extends EnumBase {
    public static final int FAST = 0;
    public static final int SLOW = 1;
    public static final int FLOAT = 2;

    private ConversionMode() {
        super();
    }

    static {
        EnumBase.register(new EnumBase.EnumBuilder(ConversionMode.class,
                Integer.class) {
            {
                addConstant("Fast", 0L);
                addConstant("Slow", 1L);
                addConstant("Float", 2L);
            }
        });
    }
}
