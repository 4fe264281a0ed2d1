/*
 * Integer direction codes (horizontal, vertical, 45 and 135 degree diagonals, and unknown)
 * registered with EnumBase under display names in a static block; the private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.python.barcode.internal.solver;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Direction extends EnumBase {
    public final static int HORIZONTAL = 0, VERTICAL = 1, ANGLE45 = 2, ANGLE135 = 3, UNKNOWN = 4;

    static {
        register(new PlainInfo(Direction.class, Integer.class) {
            {
                addValue("Horizontal", (long) HORIZONTAL);
                addValue("Vertical", (long) VERTICAL);
                addValue("Angle45", (long) ANGLE45);
                addValue("Angle135", (long) ANGLE135);
                addValue("Unknown", (long) UNKNOWN);
            }
        });
    }

    private Direction() {
    }
}
