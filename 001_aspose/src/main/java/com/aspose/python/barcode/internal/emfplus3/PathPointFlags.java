package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Indicates special markers associated with points of a System.Drawing.Drawing2D.GraphicsPath.
 */
@TypeMarker
public final class PathPointFlags extends EnumBase {

    /**
     * Marks the start of a dash pattern.
     */
    public static final int DashMode = 1;
    /**
     * Marks a path marker point.
     */
    public static final int PathMarker = 2;
    /**
     * Marks the last point of a closed subpath.
     */
    public static final int CloseSubpath = 8;

    static {
        // Registered as flags, so values may be ORed together. Each is a single bit (1, 2, 8), and
        // the bit value 4 is not defined here.
        register(new FlagsInfo(PathPointFlags.class, Integer.class) {
            {
                addValue("PathPointTypeDashMode", 1);
                addValue("PathPointTypePathMarker", 2);
                addValue("PathPointTypeCloseSubpath", 8);
            }
        });
    }

    private PathPointFlags() {
    }
}
