/*
 * Registers LineJoin with EnumBase as an integer enum, with Bevel as 0, Round as 1 and Miter as 2.
 * It also exposes those same values as int constants.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing.enums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class LineJoin extends EnumBase {

    private LineJoin() {
    }

    private static final class LineJoinRegistry extends EnumBuilder {

        LineJoinRegistry() {
            super(LineJoin.class, Integer.class);

            addConstant("Bevel", 0L);
            addConstant("Round", 1L);
            addConstant("Miter", 2L);
        }
    }

    static {
        EnumBase.register(new LineJoinRegistry());
    }

    /**
     * These constants must keep the values registered above.
     */
    public static final int bevel = 0;
    public static final int round = 1;
    public static final int miter = 2;
}
