package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Point-type codes. The low three bits, masked by pathTypeMask (7), hold start, line or bezier;
 * dashMode, pathMarker and closeSubpath are flag bits above them. bezier and bezier3 are both 3.
 */
public final class PathType extends EnumBase {

    public static final int bezier3 = 3;
    public static final int bezier = 3;
    public static final int line = 1;
    public static final int start = 0;
    public static final int closeSubpath = 128;
    public static final int dashMode = 16;
    public static final int pathMarker = 32;
    public static final int pathTypeMask = 7;

    static {
        EnumBase.register(new PlainInfo(PathType.class, Integer.class) {
            {
                addValue("Bezier", bezier);
                addValue("Bezier3", bezier3);
                addValue("CloseSubpath", closeSubpath);
                addValue("DashMode", dashMode);
                addValue("Line", line);
                addValue("PathMarker", pathMarker);
                addValue("PathTypeMask", pathTypeMask);
                addValue("Start", start);
            }
        });
    }
}
