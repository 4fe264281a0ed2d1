/*
 * Names the path segment kinds CloseFigure, LineTo, BezierTo and MoveTo as int constants and
 * registers them with EnumBase as a flags enum when the class is initialized.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
final class PathSegmentType extends EnumBase {
    public static final int CloseFigure = 1;
    public static final int LineTo = 2;
    public static final int BezierTo = 4;
    /**
     * As a flags value, 6 is the LineTo bit (2) and the BezierTo bit (4) together, so a bit test
     * for either of those also matches MoveTo.
     */
    public static final int MoveTo = 6;

    private PathSegmentType() {
    }

    static {
        EnumBase.register(new PathSegmentTypeRegistrar());
    }

    private static final class PathSegmentTypeRegistrar extends EnumBase.FlagsEnumBuilder {
        PathSegmentTypeRegistrar() {
            super(PathSegmentType.class, Integer.class);
            addConstant("CloseFigure", 1L);
            addConstant("LineTo", 2L);
            addConstant("BezierTo", 4L);
            addConstant("MoveTo", 6L);
        }
    }
}
