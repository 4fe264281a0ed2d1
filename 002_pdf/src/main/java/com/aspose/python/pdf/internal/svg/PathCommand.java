/*
 * Declares the kinds of path-data command as plain int constants, each drawing kind having an
 * absolute and a relative variant, plus a close-path value and a final NONE. The static block
 * registers every constant together with a display name in EnumBase's value-name mapping when the
 * class is initialized, so the values can be handled through that mapping by name.
 */
package com.aspose.python.pdf.internal.svg;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class PathCommand extends EnumBase {

    /**
     * Private and empty: the type is never instantiated, and its values are only the int constants
     * below.
     */
    private PathCommand() {
    }

    /**
     * Values run consecutively from 0 to 19, and each relative variant is its absolute variant
     * plus 1, so code that derives one from the other depends on this numbering.
     */
    public final static int MOVE_TO_ABSOLUTE = 0;
    public final static int MOVE_TO_RELATIVE = 1;
    public final static int CLOSE_PATH = 2;
    public final static int LINE_TO_ABSOLUTE = 3;
    public final static int LINE_TO_RELATIVE = 4;
    public final static int HORIZONTAL_LINE_TO_ABSOLUTE = 5;
    public final static int HORIZONTAL_LINE_TO_RELATIVE = 6;
    public final static int VERTICAL_LINE_TO_ABSOLUTE = 7;
    public final static int VERTICAL_LINE_TO_RELATIVE = 8;
    public final static int CURVE_TO_ABSOLUTE = 9;
    public final static int CURVE_TO_RELATIVE = 10;
    public final static int SMOOTH_CURVE_TO_ABSOLUTE = 11;
    public final static int SMOOTH_CURVE_TO_RELATIVE = 12;
    public final static int QUADRATIC_CURVE_TO_ABSOLUTE = 13;
    public final static int QUADRATIC_CURVE_TO_RELATIVE = 14;
    public final static int SMOOTH_QUADRATIC_CURVE_TO_ABSOLUTE = 15;
    public final static int SMOOTH_QUADRATIC_CURVE_TO_RELATIVE = 16;
    public final static int ELIPTICAL_ARC_ABSOLUTE = 17;
    public final static int ELIPTICAL_ARC_RELATIVE = 18;
    public final static int NONE = 19;

    static {
        // Each constant is widened to long for addValue although the mapper is declared with
        // Integer.class; the strings given here are the names the mapping stores, so editing one
        // changes how that value is named.
        register(new ValueNameMapper(PathCommand.class, Integer.class) {
            {
                addValue("MoveToAbsolute", (long) MOVE_TO_ABSOLUTE);
                addValue("MoveToRelative", (long) MOVE_TO_RELATIVE);
                addValue("ClosePath", (long) CLOSE_PATH);
                addValue("LineToAbsolute", (long) LINE_TO_ABSOLUTE);
                addValue("LineToRelative", (long) LINE_TO_RELATIVE);
                addValue("HorizontalLineToAbsolute", (long) HORIZONTAL_LINE_TO_ABSOLUTE);
                addValue("HorizontalLineToRelative", (long) HORIZONTAL_LINE_TO_RELATIVE);
                addValue("VerticalLineToAbsolute", (long) VERTICAL_LINE_TO_ABSOLUTE);
                addValue("VerticalLineToRelative", (long) VERTICAL_LINE_TO_RELATIVE);
                addValue("CurveToAbsolute", (long) CURVE_TO_ABSOLUTE);
                addValue("CurveToRelative", (long) CURVE_TO_RELATIVE);
                addValue("SmoothCurveToAbsolute", (long) SMOOTH_CURVE_TO_ABSOLUTE);
                addValue("SmoothCurveToRelative", (long) SMOOTH_CURVE_TO_RELATIVE);
                addValue("QuadraticCurveToAbsolute", (long) QUADRATIC_CURVE_TO_ABSOLUTE);
                addValue("QuadraticCurveToRelative", (long) QUADRATIC_CURVE_TO_RELATIVE);
                addValue("SmoothQuadraticCurveToAbsolute", (long) SMOOTH_QUADRATIC_CURVE_TO_ABSOLUTE);
                addValue("SmoothQuadraticCurveToRelative", (long) SMOOTH_QUADRATIC_CURVE_TO_RELATIVE);
                addValue("ElipticalArcAbsolute", (long) ELIPTICAL_ARC_ABSOLUTE);
                addValue("ElipticalArcRelative", (long) ELIPTICAL_ARC_RELATIVE);
                addValue("None", (long) NONE);
            }
        });
    }
}
