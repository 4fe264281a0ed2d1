/*
 * Registers LineCap with EnumBase as an integer enum, with Butt as 0, Round as 1 and Square as 2.
 * It also exposes those same values as int constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing.enums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class LineCap extends EnumBase {

    private LineCap() {
    }

    private static final class LineCapRegistry extends EnumBuilder {

        LineCapRegistry() {
            super(LineCap.class, Integer.class);

            addConstant("Butt", 0L);
            addConstant("Round", 1L);
            addConstant("Square", 2L);
        }
    }

    static {
        EnumBase.register(new LineCapRegistry());
    }

    /**
     * These constants must keep the values registered above.
     */
    public static final int butt = 0;
    public static final int round = 1;
    public static final int square = 2;
}
