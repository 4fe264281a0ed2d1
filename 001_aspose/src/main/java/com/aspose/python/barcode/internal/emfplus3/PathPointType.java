package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PathPointType extends EnumBase {

    /**
     * The path point is the start of a figure.
     */
    public static final int Start = 0;
    /**
     * The path point is one of the endpoints of a line.
     */
    public static final int Line = 1;
    /**
     * The path point is an endpoint or control point of a cubic Bézier curve.
     */
    public static final int Bezier = 3;

    static {
        // These are plain codes, not flags. Bezier (3) is its own code, not Line (1) combined with
        // another bit, and 2 is not used.
        register(new PlainInfo(PathPointType.class, Integer.class) {
            {
                addValue("PathPointTypeStart", 0);
                addValue("PathPointTypeLine", 1);
                addValue("PathPointTypeBezier", 3);
            }
        });
    }

    private PathPointType() {
    }
}
