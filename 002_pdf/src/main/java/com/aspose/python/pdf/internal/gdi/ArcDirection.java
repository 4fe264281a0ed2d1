/*
 * Defines two arc-direction codes, counterclockwise as 1 and clockwise as 2, both as plain int
 * constants and as named entries registered with EnumBase when the class initializes.
 */
package com.aspose.python.pdf.internal.gdi;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ArcDirection
        extends EnumBase {
    private ArcDirection() {
    }

    private static final class ArcDirectionInfo
            extends EnumBuilder {
        ArcDirectionInfo() {
            super(ArcDirection.class, Integer.class);
            addConstant("AD_COUNTERCLOCKWISE", 1L);
            addConstant("AD_CLOCKWISE", 2L);
        }
    }

    public static final int counterClockwise = 1;

    public static final int clockwise = 2;

    static {
        // Registration happens once, during class initialization; reading the int constants alone
        // does not trigger it, because they are compile-time constants.
        register(new ArcDirectionInfo());
    }
}
